/*
 * Binds the learn_trail_empty layout, a LinearLayout root with two text views, emptyText and
 * goCourse. Both inflate overloads end in bind, which returns an instance only when both ids are
 * found below the root and otherwise throws. LearnTrailCourseFragmentBinding also calls bind
 * directly on its included empty_layout view.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_trail_empty.
 */
public final class LearnTrailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView goCourse;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private LearnTrailEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull TextView goCourse) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.goCourse = goCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnTrailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnTrailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.learn_trail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnTrailEmptyBinding bind(@NonNull View rootView) {
    int id;
    // emptyText is checked before goCourse, so if both are absent the error names empty_text.
    missingId: {
      id = ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.go_course;
      TextView goCourse = ViewBindings.findChildViewById(rootView, id);
      if (goCourse == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when an include
      // places another view type under empty_layout.
      return new LearnTrailEmptyBinding((LinearLayout) rootView, emptyText, goCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
