/*
 * Wraps the activity_learn_main layout without any child-view fields: inflate builds the tree, and
 * bind just casts its root to LinearLayout.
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
 * Holds the views of the activity_learn_main layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityLearnMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLearnMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added, so bind receives the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_learn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnMainBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so the only failure here is a ClassCastException if the root is not a
    // LinearLayout.
    return new ActivityLearnMainBinding((LinearLayout) rootView);
  }
}
