/*
 * Wraps an inflated quality_course_micro_holder layout whose root is a ConstraintLayout, checking
 * that it contains the change_btn, q_micro_course_rv and title views. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required child in turn and
 * builds the binding only when all three are present; otherwise it throws with the missing ID's
 * resource name. Only the root is kept, and getRoot returns it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class QualityCourseMicroHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three child views are required arguments, so an instance exists only for a tree that has
   * them, although only the root is stored.
   */
  private QualityCourseMicroHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeBtn, @NonNull RecyclerView qMicroCourseRv, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityCourseMicroHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityCourseMicroHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.quality_course_micro_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityCourseMicroHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.change_btn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = ViewIds.q_micro_course_rv;
      RecyclerView qMicroCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (qMicroCourseRv == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QualityCourseMicroHolderBinding((ConstraintLayout) rootView, changeBtn,
          qMicroCourseRv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
