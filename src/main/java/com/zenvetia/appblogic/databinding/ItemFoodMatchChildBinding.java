/*
 * Binds the item_food_match_child layout, a ConstraintLayout with a food image and a food name
 * text view. inflate creates the view tree and forwards it to bind. bind requires both children by
 * id and throws a NullPointerException naming the first one missing. Otherwise it builds a binding
 * that exposes the root through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemFoodMatchChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFoodMatchChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivFood, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodMatchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodMatchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater. Attaching is done afterwards with addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_food_match_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodMatchChildBinding bind(@NonNull View rootView) {
    int id;
    // iv_food is searched before tv_food_name, so a layout missing both reports iv_food. id keeps
    // the failing value after the break.
    missingId: {
      id = ViewIds.iv_food;
      SimpleDraweeView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = ViewIds.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      return new ItemFoodMatchChildBinding((ConstraintLayout) rootView, ivFood, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
