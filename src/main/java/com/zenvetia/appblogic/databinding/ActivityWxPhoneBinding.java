/*
 * Holds typed references to the eight views of the activity_wx_phone layout: btnSmsCode,
 * checkSwitchAbroad, etPhone, ibClear, ivBack, layoutCountry, tvCountryCode and tvCountryShort.
 * Instances come only from bind, reached directly or through either inflate overload. bind finds
 * each child by id in a fixed order and stops at the first one that is absent. After a successful
 * bind every public field is non-null, and since all are final they never change.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for activity_wx_phone: the phone to bind after a WeChat sign-in.
 */
public final class ActivityWxPhoneBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSmsCode;

  @NonNull
  public final CheckBox checkSwitchAbroad;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryShort;

  /**
   * Only bind calls this, after checking each view; the parameter order matches the order of the
   * lookups.
   */
  private ActivityWxPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnSmsCode, @NonNull CheckBox checkSwitchAbroad, @NonNull EditText etPhone, @NonNull ImageButton ibClear, @NonNull ImageView ivBack, @NonNull LinearLayout layoutCountry, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryShort) {
    this.rootView = rootView;
    this.btnSmsCode = btnSmsCode;
    this.checkSwitchAbroad = checkSwitchAbroad;
    this.etPhone = etPhone;
    this.ibClear = ibClear;
    this.ivBack = ivBack;
    this.layoutCountry = layoutCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryShort = tvCountryShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params, and the root stays detached until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind gets the layout's own root and not the
    // parent. If attachToParent is true while parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_wx_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxPhoneBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      id = ViewIds.btn_sms_code;
      Button btnSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCode == null) {
        break missingId;
      }

      id = ViewIds.check_switch_abroad;
      CheckBox checkSwitchAbroad = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitchAbroad == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.layout_country;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = ViewIds.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = ViewIds.tv_country_short;
      TextView tvCountryShort = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryShort == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new ActivityWxPhoneBinding((LinearLayout) rootView, btnSmsCode, checkSwitchAbroad, etPhone, ibClear, ivBack, layoutCountry, tvCountryCode, tvCountryShort);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
