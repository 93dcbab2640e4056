/*
 * Binds dialog_food_setting, which has nine required children under a LinearLayout root
 * (TextViews, an ImageView, a SimpleDraweeView and a RulerWheelView), more than any other binding
 * in this package. Either inflate overload produces the tree and passes it to bind. bind searches
 * for each child by id in a fixed order and throws on the first missing one, so the constructor
 * only ever receives non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.dailystudy.usercenter.widget.RulerWheelView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Every view field is public and final and filled once by bind; rootView alone is private and
 * reached through getRoot.
 */
public final class DialogFoodSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivFood;

  @NonNull
  public final RulerWheelView rulerView;

  @NonNull
  public final TextView tvCalory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * The argument order matches bind's lookup order, from btnConfirm to tvUnit; adding a view means
   * adding it here, as a field, and as a lookup in bind.
   */
  private DialogFoodSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivFood, @NonNull RulerWheelView rulerView, @NonNull TextView tvCalory, @NonNull TextView tvName, @NonNull TextView tvResult, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivFood = ivFood;
    this.rulerView = rulerView;
    this.tvCalory = tvCalory;
    this.tvName = tvName;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the layout root; attachToParent is then
    // honoured by addView, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_food_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodSettingBinding bind(@NonNull View rootView) {
    int id;
    // Nine checks with one exit: with btn_confirm, iv_close and iv_food found but ruler_view
    // absent, id is ruler_view at the break and the five text views after it are never searched.
    missingId: {
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_food;
      SimpleDraweeView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = ViewIds.ruler_view;
      // findChildViewById is generic and returns whatever type is assigned, so a view with this id
      // that is not a RulerWheelView fails with ClassCastException here rather than at the null
      // check.
      RulerWheelView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = ViewIds.tv_calory;
      TextView tvCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvCalory == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogFoodSettingBinding((LinearLayout) rootView, btnConfirm, ivClose, ivFood, rulerView, tvCalory, tvName, tvResult, tvTitle, tvUnit);
    }
    // Only the failure path reaches here; the resource name keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
