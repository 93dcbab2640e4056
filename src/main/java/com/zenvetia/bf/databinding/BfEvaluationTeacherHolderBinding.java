/*
 * Binds a layout whose root is itself a TextView, so the holder needs no child lookups. inflate
 * creates the layout and hands it to bind, which wraps that one view.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_evaluation_teacher_holder.
 */
public final class BfEvaluationTeacherHolderBinding implements ViewBinding {
  /**
   * Holds the same object as tvTab, since bind passes the one root view for both.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private BfEvaluationTeacherHolderBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BfEvaluationTeacherHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfEvaluationTeacherHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bf_evaluation_teacher_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for addView to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfEvaluationTeacherHolderBinding bind(@NonNull View rootView) {
    // No ID is looked up, so this never throws the missing-view exception; it throws a
    // ClassCastException if the root is not a TextView.
    return new BfEvaluationTeacherHolderBinding((TextView) rootView, (TextView) rootView);
  }
}
