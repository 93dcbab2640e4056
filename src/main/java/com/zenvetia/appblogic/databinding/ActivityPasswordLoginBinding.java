/*
 * Collects the sixteen child views of the password login layout under its LinearLayout root. They
 * are a start button, two check boxes, phone and password fields, a clear button, a country row
 * with code and short-name labels, several text links, two plain Views and a label. Construction
 * is private, so inflate and bind are the only ways in. Both inflate overloads end in bind, which
 * checks every id before constructing.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for activity_password_login: phone and password fields, the abroad switch and the links.
 */
public final class ActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; its static type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartLearn;

  @NonNull
  public final CheckBox checkShowPassword;

  @NonNull
  public final CheckBox checkSwitchAbroad;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryShort;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvFreePasswordLogin;

  @NonNull
  public final TextView tvFreePasswordTips;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Declared as plain View, as is viewPhoneLine, so bind's lookup accepts any view class the
   * layout uses at that id.
   */
  @NonNull
  public final View viewPasswordLine;

  @NonNull
  public final View viewPhoneLine;

  @NonNull
  public final TextView wxLoginLabel;

  /**
   * Seventeen parameters: the root, then the children in bind's lookup order. Many neighbours
   * share the TextView or View type, so a swapped argument still compiles and silently binds the
   * wrong view.
   */
  private ActivityPasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartLearn, @NonNull CheckBox checkShowPassword, @NonNull CheckBox checkSwitchAbroad, @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageButton ibClear, @NonNull LinearLayout layoutCountry, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryShort, @NonNull TextView tvForgetPassword, @NonNull TextView tvFreePasswordLogin, @NonNull TextView tvFreePasswordTips, @NonNull TextView tvWxLogin, @NonNull View viewPasswordLine, @NonNull View viewPhoneLine, @NonNull TextView wxLoginLabel) {
    this.rootView = rootView;
    this.btnStartLearn = btnStartLearn;
    this.checkShowPassword = checkShowPassword;
    this.checkSwitchAbroad = checkSwitchAbroad;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibClear = ibClear;
    this.layoutCountry = layoutCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryShort = tvCountryShort;
    this.tvForgetPassword = tvForgetPassword;
    this.tvFreePasswordLogin = tvFreePasswordLogin;
    this.tvFreePasswordTips = tvFreePasswordTips;
    this.tvWxLogin = tvWxLogin;
    this.viewPasswordLine = viewPasswordLine;
    this.viewPhoneLine = viewPhoneLine;
    this.wxLoginLabel = wxLoginLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not applied against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // The later addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      // Lookups follow field order. If et_phone and wx_login_label are both absent, only et_phone
      // is reported and the remaining lookups never run.
      id = ViewIds.btn_start_learn;
      Button btnStartLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearn == null) {
        break missingId;
      }

      id = ViewIds.check_show_password;
      CheckBox checkShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkShowPassword == null) {
        break missingId;
      }

      id = ViewIds.check_switch_abroad;
      CheckBox checkSwitchAbroad = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitchAbroad == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = ViewIds.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_free_password_login;
      TextView tvFreePasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePasswordLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_free_password_tips;
      TextView tvFreePasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePasswordTips == null) {
        break missingId;
      }

      id = ViewIds.tv_wx_login;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      id = ViewIds.view_password_line;
      View viewPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordLine == null) {
        break missingId;
      }

      id = ViewIds.view_phone_line;
      View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLine == null) {
        break missingId;
      }

      id = ViewIds.wx_login_label;
      TextView wxLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast holds only when the layout's root
      // is a LinearLayout; any other root throws ClassCastException.
      return new ActivityPasswordLoginBinding((LinearLayout) rootView, btnStartLearn, checkShowPassword, checkSwitchAbroad, etPassword, etPhone, ibClear, layoutCountry, tvCountryCode, tvCountryShort, tvForgetPassword, tvFreePasswordLogin, tvFreePasswordTips, tvWxLogin, viewPasswordLine, viewPhoneLine, wxLoginLabel);
    }
    // getResourceName gives the package:type/name string used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
