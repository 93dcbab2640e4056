/*
 * Binds a LinearLayout-rooted form layout to twenty child views: two Buttons, six EditTexts, five
 * ImageButtons, five ImageViews and two TextViews, exposed as public final fields. The static
 * inflate overloads inflate the layout resource and pass its root to bind, which is the only path
 * to the private constructor. bind checks each child id in the same order as the constructor
 * parameters and stops at the first absent one, so a returned object never holds a null field.
 * Nothing is looked up again after construction.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for activity_find_account: old and new phone, name, ID number, code and remark.
 */
public final class ActivityFindAccountBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; its type is fixed to LinearLayout by the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFindAccount;

  @NonNull
  public final Button btnSendVerifyCode;

  /**
   * Fields follow the alphabetical order of their id names, and bind checks them in that same
   * order.
   */
  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etNewPhoneNum;

  @NonNull
  public final EditText etOldPhoneNum;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageButton ibCodeClear;

  @NonNull
  public final ImageButton ibIdClear;

  @NonNull
  public final ImageButton ibNameClear;

  @NonNull
  public final ImageButton ibNewClear;

  @NonNull
  public final ImageButton ibOldClear;

  @NonNull
  public final ImageView ivCodeIcon;

  @NonNull
  public final ImageView ivIdIcon;

  @NonNull
  public final ImageView ivNameIcon;

  @NonNull
  public final ImageView ivNewPhoneIcon;

  @NonNull
  public final ImageView ivOldPhone;

  @NonNull
  public final TextView tvReAppeal;

  @NonNull
  public final TextView tvVoiceVerifyCode;

  /**
   * Six of the parameters are EditTexts and five each are ImageButtons and ImageViews, so swapping
   * two same-typed arguments here or in the call from bind would still compile and wire a field to
   * the wrong view; keep the parameter order, the assignments and that call in step.
   */
  private ActivityFindAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnFindAccount, @NonNull Button btnSendVerifyCode, @NonNull EditText etIdNumber, @NonNull EditText etNewPhoneNum, @NonNull EditText etOldPhoneNum, @NonNull EditText etRemark, @NonNull EditText etUserName, @NonNull EditText etVerificationCode, @NonNull ImageButton ibCodeClear, @NonNull ImageButton ibIdClear, @NonNull ImageButton ibNameClear, @NonNull ImageButton ibNewClear, @NonNull ImageButton ibOldClear, @NonNull ImageView ivCodeIcon, @NonNull ImageView ivIdIcon, @NonNull ImageView ivNameIcon, @NonNull ImageView ivNewPhoneIcon, @NonNull ImageView ivOldPhone, @NonNull TextView tvReAppeal, @NonNull TextView tvVoiceVerifyCode) {
    this.rootView = rootView;
    this.btnFindAccount = btnFindAccount;
    this.btnSendVerifyCode = btnSendVerifyCode;
    this.etIdNumber = etIdNumber;
    this.etNewPhoneNum = etNewPhoneNum;
    this.etOldPhoneNum = etOldPhoneNum;
    this.etRemark = etRemark;
    this.etUserName = etUserName;
    this.etVerificationCode = etVerificationCode;
    this.ibCodeClear = ibCodeClear;
    this.ibIdClear = ibIdClear;
    this.ibNameClear = ibNameClear;
    this.ibNewClear = ibNewClear;
    this.ibOldClear = ibOldClear;
    this.ivCodeIcon = ivCodeIcon;
    this.ivIdIcon = ivIdIcon;
    this.ivNameIcon = ivNameIcon;
    this.ivNewPhoneIcon = ivNewPhoneIcon;
    this.ivOldPhone = ivOldPhone;
    this.tvReAppeal = tvReAppeal;
    this.tvVoiceVerifyCode = tvVoiceVerifyCode;
  }

  /**
   * Returns the same root instance that bind received, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-derived layout parameters apply to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // matching the parent, and the addView that follows does the attaching; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_find_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so an absent child is reported the
    // same way in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityFindAccountBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      // Example: if et_remark and ib_old_clear are both absent, the chain stops at et_remark, the
      // earlier check, and the message names only that id; ib_old_clear is reported only once
      // et_remark is present.
      id = ViewIds.btn_find_account;
      // The generic lookup casts at this assignment, so a view of another type under this id
      // throws ClassCastException instead of being reported as absent.
      Button btnFindAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnFindAccount == null) {
        break missingId;
      }

      id = ViewIds.btn_sendVerifyCode;
      Button btnSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVerifyCode == null) {
        break missingId;
      }

      id = ViewIds.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = ViewIds.et_new_phone_num;
      EditText etNewPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhoneNum == null) {
        break missingId;
      }

      id = ViewIds.et_old_phone_num;
      EditText etOldPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etOldPhoneNum == null) {
        break missingId;
      }

      id = ViewIds.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = ViewIds.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = ViewIds.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = ViewIds.ib_code_clear;
      ImageButton ibCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ibCodeClear == null) {
        break missingId;
      }

      id = ViewIds.ib_id_clear;
      ImageButton ibIdClear = ViewBindings.findChildViewById(rootView, id);
      if (ibIdClear == null) {
        break missingId;
      }

      id = ViewIds.ib_name_clear;
      ImageButton ibNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ibNameClear == null) {
        break missingId;
      }

      id = ViewIds.ib_new_clear;
      ImageButton ibNewClear = ViewBindings.findChildViewById(rootView, id);
      if (ibNewClear == null) {
        break missingId;
      }

      id = ViewIds.ib_old_clear;
      ImageButton ibOldClear = ViewBindings.findChildViewById(rootView, id);
      if (ibOldClear == null) {
        break missingId;
      }

      id = ViewIds.iv_code_icon;
      ImageView ivCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_id_icon;
      ImageView ivIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIdIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_name_icon;
      ImageView ivNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_new_phone_icon;
      ImageView ivNewPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPhoneIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_old_phone;
      ImageView ivOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_re_appeal;
      TextView tvReAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvReAppeal == null) {
        break missingId;
      }

      id = ViewIds.tv_voice_verify_code;
      TextView tvVoiceVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceVerifyCode == null) {
        break missingId;
      }

      // Reached only once all twenty lookups succeeded; a root that is not a LinearLayout still
      // fails at this cast.
      return new ActivityFindAccountBinding((LinearLayout) rootView, btnFindAccount, btnSendVerifyCode, etIdNumber, etNewPhoneNum, etOldPhoneNum, etRemark, etUserName, etVerificationCode, ibCodeClear, ibIdClear, ibNameClear, ibNewClear, ibOldClear, ivCodeIcon, ivIdIcon, ivNameIcon, ivNewPhoneIcon, ivOldPhone, tvReAppeal, tvVoiceVerifyCode);
    }
    // id still holds the value set just before the failing check, and getResourceName maps it to a
    // package:type/entry string; an id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
