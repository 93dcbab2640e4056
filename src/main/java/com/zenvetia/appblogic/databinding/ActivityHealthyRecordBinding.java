/*
 * Binds the views of activity_healthy_record. The inflate overloads create the tree from that
 * layout and pass its root to bind. bind resolves thirty-one required child views by id in a fixed
 * order and stores them, with the LinearLayout root, in public final fields. Any id that finds no
 * view ends bind with a NullPointerException carrying that id's resource name, so a holder exists
 * only when every field is set. The class keeps no other state, and each successful call to bind
 * yields a new holder over the views it was given.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.CaloryProgressView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityHealthyRecordBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. bind casts the view it receives to this type, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddSport;

  /**
   * Typed as the app's own CaloryProgressView. The element the layout places at energy_progress
   * must be that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CaloryProgressView energyProgress;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDefecationAdd;

  @NonNull
  public final ImageView ivDefecationMinus;

  @NonNull
  public final ImageView ivDrinkAdd;

  @NonNull
  public final ImageView ivDrinkMinus;

  @NonNull
  public final ImageView ivEditEnergy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTimeNext;

  @NonNull
  public final ImageView ivTimePre;

  /**
   * Only a plain View, so callers must cast it to use anything more specific that the layout
   * places at layout_bmi.
   */
  @NonNull
  public final View layoutBmi;

  @NonNull
  public final LinearLayout llSportList;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvSport;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiLevel;

  @NonNull
  public final TextView tvDefecationCount;

  @NonNull
  public final TextView tvDietCalory;

  @NonNull
  public final TextView tvDrinkTotal;

  @NonNull
  public final TextView tvEditEnergy;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvRecordDays;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSportCalory;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeeklyNews;

  @NonNull
  public final TextView tvWeight;

  /**
   * Reached only from bind. The parameters are positional and many share a type: fourteen
   * TextViews counting btnAddSport, ten ImageViews and four RecyclerViews. Reordering same-typed
   * arguments in bind would still compile but would store views in the wrong fields.
   */
  private ActivityHealthyRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddSport, @NonNull CaloryProgressView energyProgress, @NonNull ImageView iv2, @NonNull ImageView ivBack, @NonNull ImageView ivDefecationAdd, @NonNull ImageView ivDefecationMinus, @NonNull ImageView ivDrinkAdd, @NonNull ImageView ivDrinkMinus, @NonNull ImageView ivEditEnergy, @NonNull ImageView ivShare, @NonNull ImageView ivTimeNext, @NonNull ImageView ivTimePre, @NonNull View layoutBmi, @NonNull LinearLayout llSportList, @NonNull RecyclerView rvChoice, @NonNull RecyclerView rvFood, @NonNull RecyclerView rvMember, @NonNull RecyclerView rvSport, @NonNull TextView tvBmi, @NonNull TextView tvBmiLevel, @NonNull TextView tvDefecationCount, @NonNull TextView tvDietCalory, @NonNull TextView tvDrinkTotal, @NonNull TextView tvEditEnergy, @NonNull TextView tvMemberName, @NonNull TextView tvRecordDays, @NonNull TextView tvShare, @NonNull TextView tvSportCalory, @NonNull TextView tvTime, @NonNull TextView tvWeeklyNews, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAddSport = btnAddSport;
    this.energyProgress = energyProgress;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ivDefecationAdd = ivDefecationAdd;
    this.ivDefecationMinus = ivDefecationMinus;
    this.ivDrinkAdd = ivDrinkAdd;
    this.ivDrinkMinus = ivDrinkMinus;
    this.ivEditEnergy = ivEditEnergy;
    this.ivShare = ivShare;
    this.ivTimeNext = ivTimeNext;
    this.ivTimePre = ivTimePre;
    this.layoutBmi = layoutBmi;
    this.llSportList = llSportList;
    this.rvChoice = rvChoice;
    this.rvFood = rvFood;
    this.rvMember = rvMember;
    this.rvSport = rvSport;
    this.tvBmi = tvBmi;
    this.tvBmiLevel = tvBmiLevel;
    this.tvDefecationCount = tvDefecationCount;
    this.tvDietCalory = tvDietCalory;
    this.tvDrinkTotal = tvDrinkTotal;
    this.tvEditEnergy = tvEditEnergy;
    this.tvMemberName = tvMemberName;
    this.tvRecordDays = tvRecordDays;
    this.tvShare = tvShare;
    this.tvSportCalory = tvSportCalory;
    this.tvTime = tvTime;
    this.tvWeeklyNews = tvWeeklyNews;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent the inflater cannot supply layout parameters for the
    // root, so the caller decides later where and how it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. attachToRoot stays false
    // and the root is added by hand below, so attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_healthy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthyRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for a failed lookup: each step sets id first, and any
    // null result breaks out with that id still in place. Because lookups run in this fixed order,
    // a layout lacking both iv_back and tv_weight reports iv_back, and the later views are never
    // looked up.
    missingId: {
      id = ViewIds.btn_add_sport;
      TextView btnAddSport = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSport == null) {
        break missingId;
      }

      id = ViewIds.energy_progress;
      // findChildViewById is generic, so the cast to CaloryProgressView happens at this
      // assignment. A different view class at that id throws ClassCastException here rather than
      // reaching the null check.
      CaloryProgressView energyProgress = ViewBindings.findChildViewById(rootView, id);
      if (energyProgress == null) {
        break missingId;
      }

      id = ViewIds.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_defecation_add;
      ImageView ivDefecationAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDefecationAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_defecation_minus;
      ImageView ivDefecationMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivDefecationMinus == null) {
        break missingId;
      }

      id = ViewIds.iv_drink_add;
      ImageView ivDrinkAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDrinkAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_drink_minus;
      ImageView ivDrinkMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivDrinkMinus == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_energy;
      ImageView ivEditEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEnergy == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_time_next;
      ImageView ivTimeNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeNext == null) {
        break missingId;
      }

      id = ViewIds.iv_time_pre;
      ImageView ivTimePre = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePre == null) {
        break missingId;
      }

      id = ViewIds.layout_bmi;
      // Assigned to View, so any view class at layout_bmi passes. Only the view's absence can fail
      // this step.
      View layoutBmi = ViewBindings.findChildViewById(rootView, id);
      if (layoutBmi == null) {
        break missingId;
      }

      id = ViewIds.ll_sport_list;
      LinearLayout llSportList = ViewBindings.findChildViewById(rootView, id);
      if (llSportList == null) {
        break missingId;
      }

      id = ViewIds.rv_choice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = ViewIds.rv_food;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = ViewIds.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = ViewIds.rv_sport;
      RecyclerView rvSport = ViewBindings.findChildViewById(rootView, id);
      if (rvSport == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi_level;
      TextView tvBmiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiLevel == null) {
        break missingId;
      }

      id = ViewIds.tv_defecation_count;
      TextView tvDefecationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDefecationCount == null) {
        break missingId;
      }

      id = ViewIds.tv_diet_calory;
      TextView tvDietCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvDietCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_drink_total;
      TextView tvDrinkTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_energy;
      TextView tvEditEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEnergy == null) {
        break missingId;
      }

      id = ViewIds.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = ViewIds.tv_record_days;
      TextView tvRecordDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDays == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_sport_calory;
      TextView tvSportCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_weekly_news;
      TextView tvWeeklyNews = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyNews == null) {
        break missingId;
      }

      id = ViewIds.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. The cast of rootView to
      // LinearLayout is the one type check on the root itself and throws ClassCastException for
      // any other root class.
      return new ActivityHealthyRecordBinding((LinearLayout) rootView, btnAddSport, energyProgress, iv2, ivBack, ivDefecationAdd, ivDefecationMinus, ivDrinkAdd, ivDrinkMinus, ivEditEnergy, ivShare, ivTimeNext, ivTimePre, layoutBmi, llSportList, rvChoice, rvFood, rvMember, rvSport, tvBmi, tvBmiLevel, tvDefecationCount, tvDietCalory, tvDrinkTotal, tvEditEnergy, tvMemberName, tvRecordDays, tvShare, tvSportCalory, tvTime, tvWeeklyNews, tvWeight);
    }
    // Only reached through a break, so id holds the absent view's id. getResourceName maps it back
    // to its package:type/name form, so the message identifies the view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a complete holder or none at all. Nothing partly
    // built escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
