/*
 * Binds activity_mini_course_video, whose root is a FrameLayout. inflate builds the tree, bind
 * finds iv_back and then recycler_view below that root, and the private constructor stores them. A
 * missing id makes bind throw instead of returning.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout activity_mini_course_video.
 */
public final class ActivityMiniCourseVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, once both views are found, so neither field is null.
   */
  private ActivityMiniCourseVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is told not to attach, and
   * addView does the attaching instead.
   */
  @NonNull
  public static ActivityMiniCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_mini_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniCourseVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_back;
      // The generic lookup casts at this assignment, so a view under iv_back that is not an
      // ImageView throws ClassCastException here rather than the missing-id error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout top element; a layout rooted in any other class throws
      // ClassCastException here.
      return new ActivityMiniCourseVideoBinding((FrameLayout) rootView, ivBack, recyclerView);
    }
    // If both ids are absent, iv_back is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
