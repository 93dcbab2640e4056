/*
 * Inflates the activity_address_edit layout and exposes its form views under a LinearLayout root:
 * three EditTexts, a RadioGroup, a CheckBox and three TextViews. Callers get an instance either
 * from inflate, which creates the view tree and then calls bind, or by calling bind directly on a
 * tree they already hold. bind checks the eight ids in field order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of activity_address_edit. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView tvDelete;

  private ActivityAddressEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull RadioGroup rgSex, @NonNull EditText etPhone, @NonNull TextView tvArea, @NonNull EditText etAddress, @NonNull CheckBox cbDefault, @NonNull TextView btnSave, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.etName = etName;
    this.rgSex = rgSex;
    this.etPhone = etPhone;
    this.tvArea = tvArea;
    this.etAddress = etAddress;
    this.cbDefault = cbDefault;
    this.btnSave = btnSave;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's layout params here; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_address_edit, parent, false);
    if (attachToParent) {
      // addView appends, so the root becomes the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns the first descendant of rootView with this id, so the id must be
      // unique below this root for the intended view to be returned.
      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = ViewIds.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }
      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }
      id = ViewIds.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }
      id = ViewIds.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }
      id = ViewIds.cb_default;
      // The view's class is checked only by the generic assignment: a view of another class under
      // cb_default fails with ClassCastException, not with the missing-id exception below.
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }
      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ActivityAddressEditBinding((LinearLayout) rootView, etName, rgSex, etPhone, tvArea, etAddress, cbDefault, btnSave, tvDelete);
    }
    // For example, if et_phone is missing, the message names et_phone even though et_name and
    // rg_sex were found, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
