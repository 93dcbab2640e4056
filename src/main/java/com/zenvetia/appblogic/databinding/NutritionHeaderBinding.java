/*
 * Inflates the nutrition_header layout and keeps direct references to its LinearLayout root, a
 * RecyclerView and a search-box View, so callers avoid repeated id lookups. The one-argument
 * inflate passes a null parent to the three-argument inflate. That overload inflates the tree
 * detached, attaches it to the parent on request and hands the root to bind. bind resolves both
 * children and is the sole caller of the private constructor.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class NutritionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchBox;

  private NutritionHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View searchBox) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.nutrition_header, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // The recycler view is checked first, so if both children are absent the exception reports
      // recycler_view.
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_box;
      View searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      return new NutritionHeaderBinding((LinearLayout) rootView, recyclerView, searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
