/*
 * Gives typed access to the weekly share trend layout: a trend image view plus text views for the
 * title, the start value, the end value and the unit. bind looks them up in that order, exits the
 * labelled block at the first miss, and builds the binding only when all five are present. The
 * inflate overloads reach bind after inflating. No value is compared or shown here.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutWeeklyShareTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text child; bind expects an ImageView under iv_trend.
   */
  @NonNull
  public final ImageView ivTrend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInitValue;

  @NonNull
  public final TextView tvEndValue;

  @NonNull
  public final TextView tvUnit;

  private LayoutWeeklyShareTrendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTrend, @NonNull TextView tvTitle, @NonNull TextView tvInitValue, @NonNull TextView tvEndValue, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivTrend = ivTrend;
    this.tvTitle = tvTitle;
    this.tvInitValue = tvInitValue;
    this.tvEndValue = tvEndValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeeklyShareTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeeklyShareTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attachToParent alone decides whether the view joins
    // parent.
    View root = inflater.inflate(LayoutIds.layout_weekly_share_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeeklyShareTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_trend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with tv_title present but tv_init_value absent, the block exits here and the
      // message names tv_init_value. tv_end_value and tv_unit are not searched.
      id = ViewIds.tv_init_value;
      TextView tvInitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitValue == null) {
        break missingId;
      }

      id = ViewIds.tv_end_value;
      TextView tvEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValue == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new LayoutWeeklyShareTrendBinding((LinearLayout) rootView, ivTrend, tvTitle, tvInitValue, tvEndValue, tvUnit);
    }
    // Only the failure path reads resources, to turn the int id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
