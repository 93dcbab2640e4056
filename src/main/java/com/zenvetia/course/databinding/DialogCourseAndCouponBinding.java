/*
 * inflate builds the layout, attaches it to the parent when asked, and hands the root to bind.
 * bind looks up ivClose, tabLayout, viewLine, rvCourse and rvCoupon in that order under the root.
 * It keeps them in final fields beside the LinearLayout root. The first one missing stops binding
 * with a NullPointerException naming its resource, so every field of a built binding is non-null.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout dialog_course_and_coupon.
 */
public final class DialogCourseAndCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvCoupon;

  private DialogCourseAndCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TabLayout tabLayout, @NonNull View viewLine, @NonNull RecyclerView rvCourse, @NonNull RecyclerView rvCoupon) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.rvCourse = rvCourse;
    this.rvCoupon = rvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseAndCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseAndCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the root, not the parent, comes back; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_course_and_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseAndCouponBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the missing view is still known after a break.
    int id;
    // Lookups run in field order and stop at the first null.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      // viewLine is looked up as a plain View, so a view of any type with this id satisfies it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.rv_course;
      // Both lists are typed RecyclerView; a view of another class under these ids fails the cast
      // on assignment.
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = ViewIds.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new DialogCourseAndCouponBinding((LinearLayout) rootView, ivClose, tabLayout, viewLine, rvCourse, rvCoupon);
    }
    // Only the first missing view is reported; any views after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
