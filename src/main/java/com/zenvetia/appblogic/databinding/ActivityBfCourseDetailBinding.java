/*
 * Holds the required child views of the activity_bf_course_detail layout, found beneath a
 * LinearLayout root. The one-argument inflate defers to the three-argument one, which inflates
 * without attaching, optionally adds the view to a parent, and hands it to bind. bind resolves the
 * six ids one after another and builds the instance only when all are present, so code using the
 * fields needs no null checks.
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

public final class ActivityBfCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnBuy;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView tvCrossPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View extraInfoView;

  private ActivityBfCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull View btnBuy, @NonNull LinearLayout imageContainer, @NonNull TextView e, @NonNull TextView tvCrossPrice, @NonNull TextView tvPrice, @NonNull View extraInfoView) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imageContainer = imageContainer;
    this.e = e;
    this.tvCrossPrice = tvCrossPrice;
    this.tvPrice = tvPrice;
    this.extraInfoView = extraInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBfCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_bf_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBfCourseDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the exception after the labelled block can name
    // whichever lookup failed. Each break skips the constructor call.
    int id;
    missingId: {
      id = ViewIds.btn_buy;
      // Typed as plain View, so callers get no widget-specific methods on btnBuy or extraInfoView
      // without a cast.
      View btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = ViewIds.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ViewIds.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.tv_cross_price;
      TextView tvCrossPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.extra_info_view;
      View extraInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoView == null) {
        break missingId;
      }

      return new ActivityBfCourseDetailBinding((LinearLayout) rootView, btnBuy, imageContainer, e, tvCrossPrice, tvPrice, extraInfoView);
    }
    // getResourceName turns the int id into its package:type/entry name, so a layout missing
    // tv_price yields a message ending in id/tv_price rather than a raw number. Lookups after the
    // first failure are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
