/*
 * Binds healthy_cal_progress: a ConstraintLayout root holding an image, four plain views and a
 * text view. inflate builds the tree and passes its root to bind. bind resolves the six ids in
 * order and throws on the first one missing. The returned holder keeps the references for callers
 * to use.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HealthyCalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  /**
   * progressBlue, progressGreen, progressOrange and progressRed are typed as plain View, so any
   * view class under these ids satisfies bind.
   */
  @NonNull
  public final View progressBlue;

  @NonNull
  public final View progressGreen;

  @NonNull
  public final View progressOrange;

  @NonNull
  public final View progressRed;

  @NonNull
  public final TextView tvPointDesc;

  private HealthyCalProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoint, @NonNull View progressBlue, @NonNull View progressGreen, @NonNull View progressOrange, @NonNull View progressRed, @NonNull TextView tvPointDesc) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.progressBlue = progressBlue;
    this.progressGreen = progressGreen;
    this.progressOrange = progressOrange;
    this.progressRed = progressRed;
    this.tvPointDesc = tvPointDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthyCalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthyCalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs, while a
    // non-null parent still lends its layout params. Adding to the parent happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.healthy_cal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthyCalProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so it names the failing view at the break: with
    // progress_orange missing, three lookups succeed, id stays ViewIds.progress_orange, and
    // progress_red and tv_point_desc are skipped.
    missingId: {
      id = ViewIds.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = ViewIds.progress_blue;
      View progressBlue = ViewBindings.findChildViewById(rootView, id);
      if (progressBlue == null) {
        break missingId;
      }

      id = ViewIds.progress_green;
      View progressGreen = ViewBindings.findChildViewById(rootView, id);
      if (progressGreen == null) {
        break missingId;
      }

      id = ViewIds.progress_orange;
      View progressOrange = ViewBindings.findChildViewById(rootView, id);
      if (progressOrange == null) {
        break missingId;
      }

      id = ViewIds.progress_red;
      View progressRed = ViewBindings.findChildViewById(rootView, id);
      if (progressRed == null) {
        break missingId;
      }

      id = ViewIds.tv_point_desc;
      TextView tvPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose top view is another class
      // throws ClassCastException here.
      return new HealthyCalProgressBinding((ConstraintLayout) rootView, ivPoint, progressBlue, progressGreen, progressOrange, progressRed, tvPointDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
