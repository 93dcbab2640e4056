/*
 * Wraps the category row of the painting search list, whose inflated root is itself a TextView, so
 * that root is the only view the binding keeps.
 */
package com.zenvetia.module.bbs.databinding;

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
 * View binding for adapter_painting_search_category.
 */
public final class AdapterPaintingSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AdapterPaintingSearchCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintingSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintingSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve, and the view is added afterwards, so
    // attachToParent may only be true with a non-null parent.
    View root = inflater.inflate(LayoutIds.adapter_painting_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintingSearchCategoryBinding bind(@NonNull View rootView) {
    // No child lookup is needed here; the cast throws if the given root is not a TextView.
    return new AdapterPaintingSearchCategoryBinding((TextView) rootView);
  }
}
