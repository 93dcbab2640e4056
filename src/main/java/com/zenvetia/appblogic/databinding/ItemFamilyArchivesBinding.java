/*
 * Binds the item_family_archives layout, a ConstraintLayout row with avatar, delete and gender
 * images and text views for name, date, height and BMI. inflate creates the view tree and hands
 * the root to bind. bind resolves each required child by id in a fixed order and constructs the
 * binding only if none is missing. The public fields are final, so a binding keeps referring to
 * the views found at bind time. Callers reach the row itself through getRoot.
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

public final class ItemFamilyArchivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvBmiLabel;

  @NonNull
  public final TextView tvBmiTxt;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvName;

  private ItemFamilyArchivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivDelete, @NonNull ImageView ivGender,
      @NonNull ImageView line, @NonNull ConstraintLayout mainBox,
      @NonNull TextView tvBmiLabel, @NonNull TextView tvBmiTxt, @NonNull TextView tvBmiValue,
      @NonNull TextView tvDate, @NonNull TextView tvHeight, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivGender = ivGender;
    this.tvBmiLabel = tvBmiLabel;
    this.tvBmiTxt = tvBmiTxt;
    this.tvBmiValue = tvBmiValue;
    this.tvDate = tvDate;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only provides layout parameters. When
    // attachToParent is true, the row is added with addView, so a null parent is not allowed in
    // that case.
    View root = inflater.inflate(LayoutIds.item_family_archives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyArchivesBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in this order, and the first null breaks out with id set to that view's id.
    // For example, a layout lacking only tv_date passes the avatar, delete, gender, line and three
    // BMI lookups, then reports tv_date.
    missingId: {
      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      // The line image is required like the others, so removing it from the layout makes bind
      // throw with its id.
      id = ViewIds.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // mainBox is the root view itself. This cast throws ClassCastException, before any BMI
      // lookup, if the root is not a ConstraintLayout.
      ConstraintLayout mainBox = (ConstraintLayout) rootView;

      id = ViewIds.tv_bmi_label;
      TextView tvBmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi_txt;
      TextView tvBmiTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiTxt == null) {
        break missingId;
      }

      id = ViewIds.tv_bmi_value;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFamilyArchivesBinding((ConstraintLayout) rootView, ivAvatar, ivDelete,
          ivGender, line, mainBox, tvBmiLabel, tvBmiTxt, tvBmiValue, tvDate, tvHeight, tvName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
