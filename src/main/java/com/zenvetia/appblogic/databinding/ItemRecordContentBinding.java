/*
 * Binds a food record row with a ConstraintLayout root. bind requires five children: a delete
 * image, a food picture, and text views for energy, food name and weight, checked in that order.
 * The first one absent ends binding with a NullPointerException naming its ID. inflateAndAttach
 * inflates and optionally attaches the layout before calling bind, and the binding exposes the
 * root through getRoot.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemRecordContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ItemRecordContentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivDelete, @NonNull SimpleDraweeView ivFood,
      @NonNull TextView tvEnergy, @NonNull TextView tvFoodName,
      @NonNull TextView tvFoodWeight) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecordContentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // attachToRoot false means viewRoot only supplies layout params. The addView below attaches
    // the view and requires viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_record_content, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemRecordContentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. For example, if iv_delete and iv_food exist but
    // tv_energy does not, the break leaves id at ViewIds.tv_energy, and the later lookups never
    // run.
    int id;
    missingId: {
      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_food;
      // findChildViewById is generic, so this line and the TextView lookups carry an implicit
      // cast. A view with the right ID but a different class throws ClassCastException here
      // instead of breaking out.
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

      id = ViewIds.tv_food_weight;
      TextView tvFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodWeight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new ItemRecordContentBinding((ConstraintLayout) rootView, ivDelete, ivFood,
          tvEnergy, tvFoodName, tvFoodWeight);
    }
    // The message carries the full resource name of the first missing view, resolved from the
    // integer in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
