/*
 * Wraps course_recommend_item: a SimpleDraweeView courseCover and five TextViews (courseName,
 * skuName, priceLabel, coursePrice and enterButton) under a LinearLayout root. Both inflate paths
 * inflate detached, optionally attach, and then call bind. bind is the only place an instance is
 * made, and only after all six children are found.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds course_recommend_item.
 */
public final class CourseRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView courseCover;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView coursePrice;

  @NonNull
  public final TextView enterButton;

  /**
   * Stores the six views in the same order bind looks them up; since all are final and public,
   * callers read them directly without getters.
   */
  private CourseRecommendItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView courseCover, @NonNull TextView courseName, @NonNull TextView skuName, @NonNull TextView priceLabel, @NonNull TextView coursePrice, @NonNull TextView enterButton) {
    this.rootView = rootView;
    this.courseCover = courseCover;
    this.courseName = courseName;
    this.skuName = skuName;
    this.priceLabel = priceLabel;
    this.coursePrice = coursePrice;
    this.enterButton = enterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View the item root, which is what bind needs;
    // passing the parent still lets the inflater build layout parameters for it.
    View root = inflater.inflate(LayoutIds.course_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // Six checks share one exit. For example, with courseCover and courseName found but sku_name
    // absent, id holds sku_name at the break and the last three children are never looked up.
    missingId: {
      id = ViewIds.course_cover;
      SimpleDraweeView courseCover = ViewBindings.findChildViewById(rootView, id);
      if (courseCover == null) {
        break missingId;
      }

      id = ViewIds.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = ViewIds.sku_name;
      TextView skuName = ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }

      id = ViewIds.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = ViewIds.course_price;
      TextView coursePrice = ViewBindings.findChildViewById(rootView, id);
      if (coursePrice == null) {
        break missingId;
      }

      id = ViewIds.enter_button;
      TextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      return new CourseRecommendItemBinding((LinearLayout) rootView, courseCover, courseName, skuName, priceLabel, coursePrice, enterButton);
    }
    // Turns the id saved at the break into its resource name, so the exception message says which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
