/*
 * Holds the views of course_recommend_dialog, whose FrameLayout root contains a LinearLayout
 * contentLayout, an ImageView closeButton and a RecyclerView courseList. inflate defers to bind,
 * which finds the three children by id and builds the binding only when all exist.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds course_recommend_dialog.
 */
public final class CourseRecommendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView courseList;

  private CourseRecommendDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView closeButton, @NonNull RecyclerView courseList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.courseList = courseList;
  }

  /**
   * Declared to return FrameLayout, narrowing the View return type of the interface method, so
   * callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.course_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecommendDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched in the order content_layout, close_button, course_list; a tree missing both
      // close_button and course_list reports close_button.
      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.course_list;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      // The cast here is to FrameLayout, not LinearLayout as in the item bindings, so bind rejects
      // a tree whose root is of another type with ClassCastException.
      return new CourseRecommendDialogBinding((FrameLayout) rootView, contentLayout, closeButton, courseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
