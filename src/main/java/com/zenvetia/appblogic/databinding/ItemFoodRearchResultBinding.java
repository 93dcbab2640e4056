/*
 * Binds the item_food_rearch_result layout, a ConstraintLayout row with a food image, a health
 * indicator, a plus image and four text views. inflate builds the view tree and passes the root to
 * bind. bind looks up all seven children in a fixed order and returns a binding only if every one
 * is found. Otherwise it throws a NullPointerException carrying the name of the first missing id.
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

public final class ItemFoodRearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFoodRearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivFood, @NonNull View ivHealthLight, @NonNull ImageView ivPlus,
      @NonNull TextView tvAdd, @NonNull TextView tvEnergy, @NonNull TextView tvFoodName,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodRearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodRearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps parent as a source of layout parameters only. attachToParent true
    // adds the row with addView and therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_food_rearch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodRearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends the block with id set to that view's id. For example, a row with
    // the food image, health light and plus image but no tv_add reports tv_add, and the remaining
    // three text views are not searched.
    missingId: {
      id = ViewIds.iv_food;
      SimpleDraweeView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      // The iv_healthLight lookup is typed as plain View, so any kind of view with that id
      // satisfies the check.
      id = ViewIds.iv_healthLight;
      View ivHealthLight = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthLight == null) {
        break missingId;
      }

      id = ViewIds.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      // All seven found views go to the constructor, and the root must be a ConstraintLayout or
      // the cast throws.
      return new ItemFoodRearchResultBinding((ConstraintLayout) rootView, ivFood, ivHealthLight,
          ivPlus, tvAdd, tvEnergy, tvFoodName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
