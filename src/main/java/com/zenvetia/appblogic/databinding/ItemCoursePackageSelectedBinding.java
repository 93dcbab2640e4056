/*
 * Wraps item_course_package_selected: a LinearLayout root with eight TextViews and two ImageViews,
 * each exposed as a final field. inflate creates the view tree and hands it to bind, which
 * resolves the ten children in a fixed order and stops at the first missing one. Only a complete
 * set reaches the private constructor, so every field is non-null for the life of the binding. A
 * missing view ends in a NullPointerException whose message carries that view's resource name.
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


/**
 * Binds item_course_package_selected.
 */
public final class ItemCoursePackageSelectedBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView skuTitle;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView classStatus;

  @NonNull
  public final TextView tvStatus;

  /**
   * The two ImageViews are the last lookups in bind, so a missing TextView is reported before
   * either of them is checked.
   */
  @NonNull
  public final ImageView selectedMark;

  @NonNull
  public final ImageView ivSelected;

  /**
   * The argument order matches the order in which bind finds the views, and all ten arguments must
   * be non-null.
   */
  private ItemCoursePackageSelectedBinding(@NonNull LinearLayout rootView, @NonNull TextView classTitle, @NonNull TextView tvTitle, @NonNull TextView tvClassName, @NonNull TextView skuTitle, @NonNull TextView tvSkuName, @NonNull TextView tvCourseType, @NonNull TextView classStatus, @NonNull TextView tvStatus, @NonNull ImageView selectedMark, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.classTitle = classTitle;
    this.tvTitle = tvTitle;
    this.tvClassName = tvClassName;
    this.skuTitle = skuTitle;
    this.tvSkuName = tvSkuName;
    this.tvCourseType = tvCourseType;
    this.classStatus = classStatus;
    this.tvStatus = tvStatus;
    this.selectedMark = selectedMark;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePackageSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the caller adds the root to a container
    // itself and the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePackageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so that parent-derived layout params apply,
    // then attaches by hand if asked. That branch needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_course_package_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePackageSelectedBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; a break leaves it at the first one that failed.
    int id;
    missingId: {
      id = ViewIds.class_title;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.sku_title;
      TextView skuTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = ViewIds.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = ViewIds.class_status;
      TextView classStatus = ViewBindings.findChildViewById(rootView, id);
      if (classStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.selected_mark;
      ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCoursePackageSelectedBinding((LinearLayout) rootView, classTitle, tvTitle, tvClassName, skuTitle, tvSkuName, tvCourseType, classStatus, tvStatus, selectedMark, ivSelected);
    }
    // Example: if the first six lookups succeed and class_status is absent, id equals class_status
    // here, so the message names it. None of tv_status, selected_mark or iv_selected is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
