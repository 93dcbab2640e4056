/*
 * Finds and holds the views of the my-prize layout: a LinearLayout root with a FrameLayout
 * container and an empty-state LinearLayout. Both inflate overloads end in bind. bind looks up
 * each required child by id and builds the binding only when both are found; otherwise it throws,
 * naming the first id not found.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMyPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutEmpty;

  private ActivityMyPrizeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent only supplies layout params. Attaching happens
    // through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_my_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPrizeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first null lookup, with id still holding that view's id. If
    // both children are absent, the message names fragment_container.
    missingId: {
      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyPrizeBinding((LinearLayout) rootView, fragmentContainer, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
