/*
 * Turns the activity_food_home layout into one object that holds its root LinearLayout and two
 * RecyclerViews as typed fields. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves rv_food_preset and then rv_reuse_food, and it constructs the binding only
 * when both are found.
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

public final class ActivityFoodHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFoodPreset;

  @NonNull
  public final RecyclerView rvReuseFood;

  private ActivityFoodHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFoodPreset, @NonNull RecyclerView rvReuseFood) {
    this.rootView = rootView;
    this.rvFoodPreset = rvFoodPreset;
    this.rvReuseFood = rvReuseFood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the return
    // value as the layout's own root rather than parent. Attaching happens just below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_food_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_food_preset;
      RecyclerView rvFoodPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodPreset == null) {
        break missingId;
      }

      id = ViewIds.rv_reuse_food;
      RecyclerView rvReuseFood = ViewBindings.findChildViewById(rootView, id);
      if (rvReuseFood == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException.
      return new ActivityFoodHomeBinding((LinearLayout) rootView, rvFoodPreset, rvReuseFood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
