/*
 * Binds the item_food layout: a ConstraintLayout row with two drawee images and three text views
 * for a food's name and energy value and unit. inflate builds the view tree and delegates to bind.
 * bind finds the five children by id and either returns a binding holding them or throws a
 * NullPointerException naming the first one it could not find. The fields are final and set once
 * in the private constructor, so bind and inflate are the only ways to obtain an instance.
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

public final class ItemFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView foodHealthLight;

  @NonNull
  public final SimpleDraweeView ivFood;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvKcalUnit;

  @NonNull
  public final TextView tvKcalValue;

  private ItemFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView foodHealthLight, @NonNull SimpleDraweeView ivFood,
      @NonNull TextView tvFoodName, @NonNull TextView tvKcalUnit, @NonNull TextView tvKcalValue) {
    this.rootView = rootView;
    this.foodHealthLight = foodHealthLight;
    this.ivFood = ivFood;
    this.tvFoodName = tvFoodName;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKcalValue = tvKcalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row. Attachment, when requested, is done
    // with addView and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block, leaving id as the id just searched. If
    // food_health_light and iv_food exist but tv_food_name does not, the exception names
    // tv_food_name and the later kcal views are never looked up.
    missingId: {
      id = ViewIds.food_health_light;
      SimpleDraweeView foodHealthLight = ViewBindings.findChildViewById(rootView, id);
      if (foodHealthLight == null) {
        break missingId;
      }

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

      id = ViewIds.tv_kcal_unit;
      TextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_kcal_value;
      TextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrongly typed root would be.
      return new ItemFoodBinding((ConstraintLayout) rootView, foodHealthLight, ivFood, tvFoodName,
          tvKcalUnit, tvKcalValue);
    }
    // Reached only through a break, so id always holds a real lookup target here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
