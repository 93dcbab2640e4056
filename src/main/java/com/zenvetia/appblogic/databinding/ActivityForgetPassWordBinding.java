/*
 * Maps the activity_forget_pass_word layout onto fifteen typed child fields plus its root
 * LinearLayout. inflate builds the tree and passes it to bind. bind fetches each child by its own
 * id, from btn_next_step through tv_voice_tips, in alphabetical order of the ids. The private
 * constructor is called only after every lookup has succeeded, so each field of a returned binding
 * refers to a view inside getRoot(). Callers reach the views only through these final fields and
 * cannot reassign them.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Binding for activity_forget_pass_word: phone and SMS code fields, resend and voice links.
 */
public final class ActivityForgetPassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CheckBox checkSwitchAbroad;

  @NonNull
  public final EditText etIdentityNum;

  @NonNull
  public final EditText etUserNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearUser;

  /**
   * lineIdentity and lineUser are typed as plain View, so any view class under those ids binds
   * without a cast error.
   */
  @NonNull
  public final View lineIdentity;

  @NonNull
  public final View lineUser;

  /**
   * Unlike rootView, this LinearLayout is a child found by ll_country. It must be a descendant of
   * the root, not the root itself, for the lookup to find it.
   */
  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryShort;

  @NonNull
  public final TextView tvFindAccount;

  @NonNull
  public final TextView tvGetIdentityCode;

  @NonNull
  public final TextView tvVoiceTips;

  /**
   * The parameters are positional, and several neighbours share a type: two EditTexts, three
   * ImageViews, two Views and five TextViews. Swapping two of the same type still compiles but
   * binds the wrong view, so the order here must stay in line with the call in bind.
   */
  private ActivityForgetPassWordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep, @NonNull CheckBox checkSwitchAbroad, @NonNull EditText etIdentityNum, @NonNull EditText etUserNum, @NonNull ImageView ivBack, @NonNull ImageView ivClearCode, @NonNull ImageView ivClearUser, @NonNull View lineIdentity, @NonNull View lineUser, @NonNull LinearLayout llCountry, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryShort, @NonNull TextView tvFindAccount, @NonNull TextView tvGetIdentityCode, @NonNull TextView tvVoiceTips) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.checkSwitchAbroad = checkSwitchAbroad;
    this.etIdentityNum = etIdentityNum;
    this.etUserNum = etUserNum;
    this.ivBack = ivBack;
    this.ivClearCode = ivClearCode;
    this.ivClearUser = ivClearUser;
    this.lineIdentity = lineIdentity;
    this.lineUser = lineUser;
    this.llCountry = llCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryShort = tvCountryShort;
    this.tvFindAccount = tvFindAccount;
    this.tvGetIdentityCode = tvGetIdentityCode;
    this.tvVoiceTips = tvVoiceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With false, the inflater returns the layout's
    // root, which bind needs, instead of returning parent.
    View root = inflater.inflate(LayoutIds.activity_forget_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassWordBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      id = ViewIds.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = ViewIds.check_switch_abroad;
      // The result is cast to CheckBox on assignment. A view of another class under
      // check_switch_abroad throws ClassCastException at this step rather than being treated as
      // missing.
      CheckBox checkSwitchAbroad = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitchAbroad == null) {
        break missingId;
      }

      id = ViewIds.et_identity_num;
      EditText etIdentityNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityNum == null) {
        break missingId;
      }

      id = ViewIds.et_user_num;
      EditText etUserNum = ViewBindings.findChildViewById(rootView, id);
      if (etUserNum == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_code;
      ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_user;
      ImageView ivClearUser = ViewBindings.findChildViewById(rootView, id);
      if (ivClearUser == null) {
        break missingId;
      }

      id = ViewIds.line_identity;
      View lineIdentity = ViewBindings.findChildViewById(rootView, id);
      if (lineIdentity == null) {
        break missingId;
      }

      id = ViewIds.line_user;
      View lineUser = ViewBindings.findChildViewById(rootView, id);
      if (lineUser == null) {
        break missingId;
      }

      id = ViewIds.ll_country;
      // The same cast rule applies here: ll_country must resolve to a LinearLayout, or the
      // assignment throws before the null check.
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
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

      id = ViewIds.tv_find_account;
      TextView tvFindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFindAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_get_identity_code;
      TextView tvGetIdentityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIdentityCode == null) {
        break missingId;
      }

      id = ViewIds.tv_voice_tips;
      TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      // All fifteen lookups are non-null at this point. The argument order mirrors the
      // constructor's parameter list one for one.
      return new ActivityForgetPassWordBinding((LinearLayout) rootView, btnNextStep, checkSwitchAbroad, etIdentityNum, etUserNum, ivBack, ivClearCode, ivClearUser, lineIdentity, lineUser, llCountry, tvCountryCode, tvCountryShort, tvFindAccount, tvGetIdentityCode, tvVoiceTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only et_user_num is absent, the first three lookups succeed, id is left on
    // et_user_num, and the message ends with ":id/et_user_num".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
