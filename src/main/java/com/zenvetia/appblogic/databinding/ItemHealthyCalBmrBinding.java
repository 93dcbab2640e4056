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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemHealthyCalBmrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addMemberLayout;

  @NonNull
  public final TextView bmrBirthText;

  @NonNull
  public final View bmrCalculateButton;

  @NonNull
  public final View bmrClearButton;

  @NonNull
  public final TextView bmrHeightText;

  @NonNull
  public final TextView bmrNameText;

  @NonNull
  public final View bmrResultLayout;

  @NonNull
  public final TextView bmrResultText;

  @NonNull
  public final TextView bmrSexText;

  @NonNull
  public final TextView bmrWeightText;

  private ItemHealthyCalBmrBinding(@NonNull LinearLayout rootView, @NonNull View addMemberLayout, @NonNull TextView bmrBirthText, @NonNull View bmrCalculateButton, @NonNull View bmrClearButton, @NonNull TextView bmrHeightText, @NonNull TextView bmrNameText, @NonNull View bmrResultLayout, @NonNull TextView bmrResultText, @NonNull TextView bmrSexText, @NonNull TextView bmrWeightText) {
    this.rootView = rootView;
    this.addMemberLayout = addMemberLayout;
    this.bmrBirthText = bmrBirthText;
    this.bmrCalculateButton = bmrCalculateButton;
    this.bmrClearButton = bmrClearButton;
    this.bmrHeightText = bmrHeightText;
    this.bmrNameText = bmrNameText;
    this.bmrResultLayout = bmrResultLayout;
    this.bmrResultText = bmrResultText;
    this.bmrSexText = bmrSexText;
    this.bmrWeightText = bmrWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyCalBmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyCalBmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_healthy_cal_bmr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyCalBmrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.add_member_layout;
      View addMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLayout == null) {
        break missingId;
      }

      id = ViewIds.bmr_birth_text;
      TextView bmrBirthText = ViewBindings.findChildViewById(rootView, id);
      if (bmrBirthText == null) {
        break missingId;
      }

      id = ViewIds.bmr_calculate_button;
      View bmrCalculateButton = ViewBindings.findChildViewById(rootView, id);
      if (bmrCalculateButton == null) {
        break missingId;
      }

      id = ViewIds.bmr_clear_button;
      View bmrClearButton = ViewBindings.findChildViewById(rootView, id);
      if (bmrClearButton == null) {
        break missingId;
      }

      id = ViewIds.bmr_height_text;
      TextView bmrHeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmrHeightText == null) {
        break missingId;
      }

      id = ViewIds.bmr_name_text;
      TextView bmrNameText = ViewBindings.findChildViewById(rootView, id);
      if (bmrNameText == null) {
        break missingId;
      }

      id = ViewIds.bmr_result_layout;
      View bmrResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultLayout == null) {
        break missingId;
      }

      id = ViewIds.bmr_result_text;
      TextView bmrResultText = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultText == null) {
        break missingId;
      }

      id = ViewIds.bmr_sex_text;
      TextView bmrSexText = ViewBindings.findChildViewById(rootView, id);
      if (bmrSexText == null) {
        break missingId;
      }

      id = ViewIds.bmr_weight_text;
      TextView bmrWeightText = ViewBindings.findChildViewById(rootView, id);
      if (bmrWeightText == null) {
        break missingId;
      }

      return new ItemHealthyCalBmrBinding((LinearLayout) rootView, addMemberLayout, bmrBirthText, bmrCalculateButton, bmrClearButton, bmrHeightText, bmrNameText, bmrResultLayout, bmrResultText, bmrSexText, bmrWeightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
