/*
 * Binds the pager_navigator_layout_no_scroll layout: a FrameLayout root with an indicator
 * container and a title container, and no scrolling wrapper. inflate passes the root to bind,
 * which requires both containers to be present before it returns a binding around the FrameLayout.
 * Callers reach the containers through getRoot.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private PagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout titleContainer) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent but is not attached here. When attachToParent is
    // true it is added below, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.pager_navigator_layout_no_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run indicator first, then title, and the first missing one decides which id the
    // message names.
    missingId: {
      id = ViewIds.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a wrong root type shows
      // up here as a ClassCastException.
      return new PagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView, indicatorContainer,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
