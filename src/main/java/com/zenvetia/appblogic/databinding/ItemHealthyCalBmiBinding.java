/*
 * Wraps one inflated item_healthy_cal_bmi view tree and exposes its required child views as final
 * fields. Either inflate method builds the tree and hands it to bind. bind looks up thirteen child
 * ids in a fixed order and builds the instance only when all of them resolve. The first unresolved
 * id stops the search and is reported by name in a NullPointerException. The item_bmi_add child is
 * held as an ItemHealthyMemberAddBinding rather than a plain view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddBinding;
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.HealthyCalculateView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Instances come only from bind through the private constructor, so every public field below is
 * non-null for the life of the binding.
 */
public final class ItemHealthyCalBmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBmiName;

  /**
   * Wraps the view found under item_bmi_add; only that include's root is checked in this file.
   */
  @NonNull
  public final ItemHealthyMemberAddBinding itemBmiAdd;

  @NonNull
  public final TextView bmiHeightText;

  @NonNull
  public final TextView bmiWeightText;

  /**
   * Found under container_health_add_to_member and typed as CheckBox, so its checked state is read
   * through this field.
   */
  @NonNull
  public final CheckBox containerHealthAddToMember;

  @NonNull
  public final TextView calculateBtn;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout groupBMIResult;

  /**
   * Custom view found under circle_head; a view of another class under that id makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final HealthyCalculateView circleHead;

  @NonNull
  public final TextView bmiCalStatus;

  @NonNull
  public final ImageView ivBmiInfo;

  @NonNull
  public final TextView normalTipsContainer;

  @NonNull
  public final RecyclerView rvBMIHistory;

  private ItemHealthyCalBmiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBmiName, @NonNull ItemHealthyMemberAddBinding itemBmiAdd, @NonNull TextView bmiHeightText, @NonNull TextView bmiWeightText, @NonNull CheckBox containerHealthAddToMember, @NonNull TextView calculateBtn, @NonNull ImageView ivDelete, @NonNull LinearLayout groupBMIResult, @NonNull HealthyCalculateView circleHead, @NonNull TextView bmiCalStatus, @NonNull ImageView ivBmiInfo, @NonNull TextView normalTipsContainer, @NonNull RecyclerView rvBMIHistory) {
    this.rootView = rootView;
    this.tvBmiName = tvBmiName;
    this.itemBmiAdd = itemBmiAdd;
    this.bmiHeightText = bmiHeightText;
    this.bmiWeightText = bmiWeightText;
    this.containerHealthAddToMember = containerHealthAddToMember;
    this.calculateBtn = calculateBtn;
    this.ivDelete = ivDelete;
    this.groupBMIResult = groupBMIResult;
    this.circleHead = circleHead;
    this.bmiCalStatus = bmiCalStatus;
    this.ivBmiInfo = ivBmiInfo;
    this.normalTipsContainer = normalTipsContainer;
    this.rvBMIHistory = rvBMIHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyCalBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to turn the root's layout attributes
    // into LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyCalBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only guides the root's LayoutParams, and
    // addView below does the attaching.
    View root = inflater.inflate(LayoutIds.item_healthy_cal_bmi, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHealthyCalBmiBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.tv_bmi_name;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no match exists.
      TextView tvBmiName = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiName == null) {
        break missingId;
      }

      id = ViewIds.item_bmi_add;
      // Looked up as a plain View first, so an absent include is reported under the item_bmi_add
      // name like any other id.
      View itemBmiAddView = ViewBindings.findChildViewById(rootView, id);
      if (itemBmiAddView == null) {
        break missingId;
      }
      // Anything thrown by this nested bind leaves the method at once, before the remaining
      // lookups and without the message built below.
      ItemHealthyMemberAddBinding itemBmiAdd = ItemHealthyMemberAddBinding.bind(itemBmiAddView);

      id = ViewIds.bmi_height_text;
      TextView bmiHeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmiHeightText == null) {
        break missingId;
      }

      id = ViewIds.bmi_weight_text;
      TextView bmiWeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmiWeightText == null) {
        break missingId;
      }

      id = ViewIds.container_health_add_to_member;
      CheckBox containerHealthAddToMember = ViewBindings.findChildViewById(rootView, id);
      if (containerHealthAddToMember == null) {
        break missingId;
      }

      id = ViewIds.calculate_btn;
      TextView calculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtn == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.group_b_m_i_result;
      LinearLayout groupBMIResult = ViewBindings.findChildViewById(rootView, id);
      if (groupBMIResult == null) {
        break missingId;
      }

      id = ViewIds.circle_head;
      HealthyCalculateView circleHead = ViewBindings.findChildViewById(rootView, id);
      if (circleHead == null) {
        break missingId;
      }

      id = ViewIds.bmi_cal_status;
      TextView bmiCalStatus = ViewBindings.findChildViewById(rootView, id);
      if (bmiCalStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_bmi_info;
      ImageView ivBmiInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiInfo == null) {
        break missingId;
      }

      id = ViewIds.normal_tips_container;
      TextView normalTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalTipsContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_b_m_i_history;
      RecyclerView rvBMIHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBMIHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; the child
      // checks do not cover that.
      return new ItemHealthyCalBmiBinding((LinearLayout) rootView, tvBmiName, itemBmiAdd, bmiHeightText, bmiWeightText, containerHealthAddToMember, calculateBtn, ivDelete, groupBMIResult, circleHead, bmiCalStatus, ivBmiInfo, normalTipsContainer, rvBMIHistory);
    }
    // getResourceName turns the int id into a full name of the form package:id/iv_delete for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
