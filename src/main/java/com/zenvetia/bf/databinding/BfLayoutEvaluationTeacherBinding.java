/*
 * Binds the evaluation-teacher part, a LinearLayout root with one TextView, tvEvaluationTeacher.
 * Besides its own inflate methods, BfFragVideoPortraitBottomBinding.bind calls this bind on the
 * view it finds under layout_evaluation_teacher, so a missing tv_evaluation_teacher also stops
 * that outer bind.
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
 * View binding for layout bf_layout_evaluation_teacher.
 */
public final class BfLayoutEvaluationTeacherBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvaluationTeacher;

  private BfLayoutEvaluationTeacherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEvaluationTeacher) {
    this.rootView = rootView;
    this.tvEvaluationTeacher = tvEvaluationTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfLayoutEvaluationTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfLayoutEvaluationTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout parameters, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_layout_evaluation_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfLayoutEvaluationTeacherBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; a break means tv_evaluation_teacher was not found, and id still holds that
    // ID.
    missingId: {
      id = ViewIds.tv_evaluation_teacher;
      TextView tvEvaluationTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTeacher == null) {
        break missingId;
      }

      // Throws a ClassCastException if the view handed in is not a LinearLayout, which also
      // applies when the outer panel binding calls this method.
      return new BfLayoutEvaluationTeacherBinding((LinearLayout) rootView, tvEvaluationTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
