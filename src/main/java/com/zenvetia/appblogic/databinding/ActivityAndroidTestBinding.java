/*
 * Binds a layout that has no child views with ids, so the binding holds only its ConstraintLayout
 * root. inflate expands the layout and bind wraps the root.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ActivityAndroidTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAndroidTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_android_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidTestBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would reject a null root, so it is checked
    // explicitly and never stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityAndroidTestBinding((ConstraintLayout) rootView);
  }
}
