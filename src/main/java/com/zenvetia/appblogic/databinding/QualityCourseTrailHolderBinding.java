/*
 * Binds an inflated quality_course_trail_holder layout with a LinearLayout root and exposes its
 * single required list as trailCourseRv. The inflate overloads hand the root to bind, which throws
 * a NullPointerException naming q_trail_course_rv if that list is absent.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class QualityCourseTrailHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView found by ID q_trail_course_rv; the field name does not carry the q_ prefix.
   */
  @NonNull
  public final RecyclerView trailCourseRv;

  private QualityCourseTrailHolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView trailCourseRv) {
    this.rootView = rootView;
    this.trailCourseRv = trailCourseRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityCourseTrailHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityCourseTrailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's own root is returned for bind, while a non-null
    // parent still shapes its layout params; the root is added to the parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.quality_course_trail_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityCourseTrailHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.q_trail_course_rv;
      RecyclerView trailCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (trailCourseRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new QualityCourseTrailHolderBinding((LinearLayout) rootView, trailCourseRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
