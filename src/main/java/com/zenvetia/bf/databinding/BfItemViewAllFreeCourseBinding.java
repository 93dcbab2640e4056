/*
 * Binds one row of the free-course list: a LinearLayout root with three TextViews and two plain
 * View children. inflate creates the layout and passes it to bind, which finds index_text,
 * course_name_text, data_text, first_view and last_view in that order. The first of these not
 * found aborts bind with an exception, so a holder is only built when all five exist.
 */
package com.zenvetia.bf.databinding;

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

/**
 * View binding for layout bf_item_view_all_free_course.
 */
public final class BfItemViewAllFreeCourseBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView dataText;

  /**
   * Typed as plain View, so any view class with ID first_view is accepted without a cast failure.
   */
  @NonNull
  public final View firstView;

  /**
   * Typed as plain View, like firstView, and looked up last; it is checked only after the other
   * four are found.
   */
  @NonNull
  public final View lastView;

  private BfItemViewAllFreeCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView indexText, @NonNull TextView courseNameText, @NonNull TextView dataText, @NonNull View firstView, @NonNull View lastView) {
    this.rootView = rootView;
    this.indexText = indexText;
    this.courseNameText = courseNameText;
    this.dataText = dataText;
    this.firstView = firstView;
    this.lastView = lastView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfItemViewAllFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfItemViewAllFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation; attaching, when requested, is done
    // by the addView below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_item_view_all_free_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfItemViewAllFreeCourseBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the current id out of the block, so the exception names the first ID in the
    // lookup order that was not found.
    missingId: {
      id = ViewIds.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = ViewIds.course_name_text;
      TextView courseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseNameText == null) {
        break missingId;
      }

      id = ViewIds.data_text;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      // From here on the generic lookup returns a plain View, so no ClassCastException can come
      // from these two assignments.
      id = ViewIds.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds.last_view;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the row's root is not a LinearLayout.
      return new BfItemViewAllFreeCourseBinding((LinearLayout) rootView, indexText, courseNameText, dataText, firstView, lastView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
