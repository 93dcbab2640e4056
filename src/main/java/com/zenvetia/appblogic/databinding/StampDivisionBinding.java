/*
 * Wraps the stamp_division layout and exposes its ConstraintLayout root through getRoot. bind
 * requires three child ids, view_left_half_circle, view_line and view_right_half_circle, and
 * throws naming the first one absent. The layout must keep all three ids for any inflate or bind
 * call to succeed.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class StampDivisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StampDivisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewLeftHalfCircle, @NonNull View viewLine,
      @NonNull View viewRightHalfCircle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static StampDivisionBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while the root itself is returned; the root is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.stamp_division, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampDivisionBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    // These lookups are typed as plain View, so any view type satisfies them; only the presence of
    // each id is checked.
    missingId: {
      id = ViewIds.view_left_half_circle;
      View viewLeftHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftHalfCircle == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_right_half_circle;
      View viewRightHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewRightHalfCircle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, which this cast checks after the three lookups
      // succeed.
      return new StampDivisionBinding((ConstraintLayout) rootView, viewLeftHalfCircle, viewLine,
          viewRightHalfCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
