/*
 * Binds the item_food_choice layout, a ConstraintLayout row. bind requires a delete image, a food
 * image and three text views to be present. inflate builds the view tree and delegates to bind,
 * which looks up the five children in order. bind throws a NullPointerException naming the first
 * missing one. Only the root is kept, and getRoot is the sole accessor the binding exposes.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemFoodChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFoodChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull SimpleDraweeView ivFood, @NonNull TextView tvEnergy, @NonNull TextView tvFoodName,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. With attachToParent true, addView is called on
    // parent, so parent must not be null then.
    View root = inflater.inflate(LayoutIds.item_food_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, with iv_delete and iv_food present but
    // tv_energy absent, id ends as tv_energy and the food name and unit views are not searched.
    missingId: {
      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_food;
      SimpleDraweeView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = ViewIds.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = ViewIds.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The five views found above are passed to the constructor. The cast to ConstraintLayout
      // fails if the layout's root has another type.
      return new ItemFoodChoiceBinding((ConstraintLayout) rootView, ivDelete, ivFood, tvEnergy,
          tvFoodName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
