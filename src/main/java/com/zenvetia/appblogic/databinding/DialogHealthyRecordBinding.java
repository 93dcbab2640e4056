/*
 * Typed handle to the dialog_healthy_record layout: a close icon, five LinearLayout entries, a
 * RecyclerView and a food-record text view. inflate always inflates with attachToRoot false and
 * adds the view itself when asked. bind then looks up every required child by id and throws as
 * soon as one is absent. The root must be a LinearLayout, since bind casts it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogHealthyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDefecate;

  @NonNull
  public final LinearLayout llDrink;

  @NonNull
  public final LinearLayout llFoodRecord;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final TextView tvFoodRecord;

  private DialogHealthyRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llDefecate, @NonNull LinearLayout llDrink, @NonNull LinearLayout llFoodRecord, @NonNull LinearLayout llSport, @NonNull LinearLayout llWeight, @NonNull RecyclerView rvChoice, @NonNull TextView tvFoodRecord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDefecate = llDefecate;
    this.llDrink = llDrink;
    this.llFoodRecord = llFoodRecord;
    this.llSport = llSport;
    this.llWeight = llWeight;
    this.rvChoice = rvChoice;
    this.tvFoodRecord = tvFoodRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params matching the parent's type
    // without adding the view twice.
    View root = inflater.inflate(LayoutIds.dialog_healthy_record, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup records its id first, so a break leaves id naming the first
    // missing view in this order.
    missingId: {
      id = ViewIds.iv_close;
      // Searches under rootView for the id; a null means the layout lacks that view.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_defecate;
      LinearLayout llDefecate = ViewBindings.findChildViewById(rootView, id);
      if (llDefecate == null) {
        break missingId;
      }

      id = ViewIds.ll_drink;
      LinearLayout llDrink = ViewBindings.findChildViewById(rootView, id);
      if (llDrink == null) {
        break missingId;
      }

      id = ViewIds.ll_food_record;
      LinearLayout llFoodRecord = ViewBindings.findChildViewById(rootView, id);
      if (llFoodRecord == null) {
        break missingId;
      }

      id = ViewIds.ll_sport;
      LinearLayout llSport = ViewBindings.findChildViewById(rootView, id);
      if (llSport == null) {
        break missingId;
      }

      id = ViewIds.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = ViewIds.rv_choice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = ViewIds.tv_food_record;
      TextView tvFoodRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodRecord == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogHealthyRecordBinding((LinearLayout) rootView, ivClose, llDefecate, llDrink, llFoodRecord, llSport, llWeight, rvChoice, tvFoodRecord);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without rv_choice passes the first six checks, breaks at the seventh, and
    // the error names rv_choice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
