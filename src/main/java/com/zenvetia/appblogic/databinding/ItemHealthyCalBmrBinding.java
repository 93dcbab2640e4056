/*
 * Wraps one inflated item_healthy_cal_bmr tree and keeps ten of its descendants as final fields
 * beside the LinearLayout root. Callers get an instance from either inflate method, or from bind
 * on a view they already hold. bind checks every id in field order and only then calls the private
 * constructor, so a half-filled binding is never returned. The add_member_layout child is wrapped
 * in ItemHealthyMemberAddBinding, the same nested binding type the BMI item uses; every other
 * child is a plain widget.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemHealthyCalBmrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bmrNameText;

  /**
   * Nested binding over the view found under add_member_layout; only that include's root is
   * checked here.
   */
  @NonNull
  public final ItemHealthyMemberAddBinding addMemberLayout;

  @NonNull
  public final TextView bmrSexText;

  @NonNull
  public final TextView bmrBirthText;

  @NonNull
  public final TextView bmrHeightText;

  @NonNull
  public final TextView bmrWeightText;

  /**
   * Found under bmr_calculate_button and held as a TextView, as is bmrClearButton.
   */
  @NonNull
  public final TextView bmrCalculateButton;

  @NonNull
  public final TextView bmrClearButton;

  /**
   * Container under bmr_result_layout; bmrResultText is searched from the root, not from inside
   * this container.
   */
  @NonNull
  public final LinearLayout bmrResultLayout;

  @NonNull
  public final TextView bmrResultText;

  /**
   * Called only by bind after all ten lookups have returned views, so no field is ever null.
   */
  private ItemHealthyCalBmrBinding(@NonNull LinearLayout rootView, @NonNull TextView bmrNameText, @NonNull ItemHealthyMemberAddBinding addMemberLayout, @NonNull TextView bmrSexText, @NonNull TextView bmrBirthText, @NonNull TextView bmrHeightText, @NonNull TextView bmrWeightText, @NonNull TextView bmrCalculateButton, @NonNull TextView bmrClearButton, @NonNull LinearLayout bmrResultLayout, @NonNull TextView bmrResultText) {
    this.rootView = rootView;
    this.bmrNameText = bmrNameText;
    this.addMemberLayout = addMemberLayout;
    this.bmrSexText = bmrSexText;
    this.bmrBirthText = bmrBirthText;
    this.bmrHeightText = bmrHeightText;
    this.bmrWeightText = bmrWeightText;
    this.bmrCalculateButton = bmrCalculateButton;
    this.bmrClearButton = bmrClearButton;
    this.bmrResultLayout = bmrResultLayout;
    this.bmrResultText = bmrResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyCalBmrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyCalBmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent here only supplies LayoutParams for the
    // root.
    View root = inflater.inflate(LayoutIds.item_healthy_cal_bmr, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id fails with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemHealthyCalBmrBinding bind(@NonNull View rootView) {
    // Tracks the id under search; after a break it names the first view not found.
    int id;
    missingId: {
      id = ViewIds.bmr_name_text;
      TextView bmrNameText = ViewBindings.findChildViewById(rootView, id);
      if (bmrNameText == null) {
        break missingId;
      }

      id = ViewIds.add_member_layout;
      // Only the include's root is needed here, so it is fetched as a plain View before wrapping.
      View addMemberLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLayoutView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out, skipping the remaining
      // lookups.
      ItemHealthyMemberAddBinding addMemberLayout = ItemHealthyMemberAddBinding.bind(addMemberLayoutView);

      id = ViewIds.bmr_sex_text;
      TextView bmrSexText = ViewBindings.findChildViewById(rootView, id);
      if (bmrSexText == null) {
        break missingId;
      }

      id = ViewIds.bmr_birth_text;
      TextView bmrBirthText = ViewBindings.findChildViewById(rootView, id);
      if (bmrBirthText == null) {
        break missingId;
      }

      id = ViewIds.bmr_height_text;
      TextView bmrHeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmrHeightText == null) {
        break missingId;
      }

      id = ViewIds.bmr_weight_text;
      TextView bmrWeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmrWeightText == null) {
        break missingId;
      }

      id = ViewIds.bmr_calculate_button;
      TextView bmrCalculateButton = ViewBindings.findChildViewById(rootView, id);
      if (bmrCalculateButton == null) {
        break missingId;
      }

      id = ViewIds.bmr_clear_button;
      TextView bmrClearButton = ViewBindings.findChildViewById(rootView, id);
      if (bmrClearButton == null) {
        break missingId;
      }

      id = ViewIds.bmr_result_layout;
      LinearLayout bmrResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultLayout == null) {
        break missingId;
      }

      id = ViewIds.bmr_result_text;
      TextView bmrResultText = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // LinearLayout.
      return new ItemHealthyCalBmrBinding((LinearLayout) rootView, bmrNameText, addMemberLayout, bmrSexText, bmrBirthText, bmrHeightText, bmrWeightText, bmrCalculateButton, bmrClearButton, bmrResultLayout, bmrResultText);
    }
    // getResourceName yields a name such as package:id/bmr_sex_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
