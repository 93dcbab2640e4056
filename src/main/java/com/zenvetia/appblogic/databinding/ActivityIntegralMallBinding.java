/*
 * Wraps the activity_integral_mall layout with no child-view fields: inflate builds the tree, and
 * bind only casts the root to LinearLayout and stores it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_integral_mall layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityIntegralMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityIntegralMallBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the layout root. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_integral_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralMallBinding bind(@NonNull View rootView) {
    // No lookups run here, so the only way this can fail is a ClassCastException when the root is
    // not a LinearLayout.
    return new ActivityIntegralMallBinding((LinearLayout) rootView);
  }
}
