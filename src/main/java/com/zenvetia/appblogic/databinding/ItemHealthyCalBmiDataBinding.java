/*
 * Holds the five TextViews of one item_healthy_cal_bmi_data row under a LinearLayout root. Both
 * inflate methods build the tree and pass it to bind. bind resolves bmi_status, tv_bmi,
 * tv_create_time, tv_height and tv_weight in that order, and throws NullPointerException naming
 * the first one it cannot find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemHealthyCalBmiDataBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmiStatus;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  private ItemHealthyCalBmiDataBinding(@NonNull LinearLayout rootView, @NonNull TextView bmiStatus, @NonNull TextView tvBmi, @NonNull TextView tvCreateTime, @NonNull TextView tvHeight, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.bmiStatus = bmiStatus;
    this.tvBmi = tvBmi;
    this.tvCreateTime = tvCreateTime;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyCalBmiDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyCalBmiDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent only shapes the root's LayoutParams, and addView
    // below does any attaching.
    View root = inflater.inflate(LayoutIds.item_healthy_cal_bmi_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyCalBmiDataBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw below names the id that failed.
    int id;
    missingId: {
      id = ViewIds.bmi_status;
      TextView bmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (bmiStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = ViewIds.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = ViewIds.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemHealthyCalBmiDataBinding((LinearLayout) rootView, bmiStatus, tvBmi, tvCreateTime, tvHeight, tvWeight);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
