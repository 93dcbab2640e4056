/*
 * Wraps the newer person-info layout, rooted in a ScrollView, in an object whose public fields
 * give typed access to its rows and controls. inflate builds the tree from
 * LayoutIds.activity_person_info_new and hands it to bind. bind finds each required child by id in
 * a fixed order, wraps row children in PersonInfoListItemBinding and passes everything to the
 * private constructor. A missing id ends binding with a NullPointerException carrying that id's
 * resource name, so no partly filled instance is returned.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPersonInfoNewBinding implements ViewBinding {
  /**
   * The ScrollView that bind was given; bind's cast makes any other root class fail with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PersonInfoListItemBinding address;

  @NonNull
  public final PersonInfoListItemBinding bindWx;

  @NonNull
  public final PersonInfoListItemBinding birthday;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final PersonInfoListItemBinding changePasswd;

  @NonNull
  public final PersonInfoListItemBinding feedback;

  @NonNull
  public final PersonInfoListItemBinding gender;

  @NonNull
  public final TextView loginOut;

  /**
   * bind requires the msg_setting id here; ActivityPersonInfoBinding has no such row.
   */
  @NonNull
  public final PersonInfoListItemBinding msgSetting;

  @NonNull
  public final PersonInfoListItemBinding nickName;

  @NonNull
  public final ImageView personInfoBack;

  @NonNull
  public final PersonInfoListItemBinding realName;

  @NonNull
  public final PersonInfoListItemBinding sign;

  @NonNull
  public final PersonInfoListItemBinding update;

  /**
   * Found under user_avatar as a SimpleDraweeView rather than a list row, unlike the avatar row
   * that ActivityPersonInfoBinding wraps in PersonInfoListItemBinding.
   */
  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final PersonInfoListItemBinding userPhone;

  /**
   * Private so the only way in is bind, which has already checked every argument for null; every
   * argument except main is copied into the field of the same name.
   */
  private ActivityPersonInfoNewBinding(@NonNull ScrollView rootView,
      @NonNull PersonInfoListItemBinding address, @NonNull PersonInfoListItemBinding bindWx,
      @NonNull PersonInfoListItemBinding birthday, @NonNull TextView changeAccount,
      @NonNull PersonInfoListItemBinding changePasswd, @NonNull PersonInfoListItemBinding feedback,
      @NonNull PersonInfoListItemBinding gender, @NonNull TextView loginOut,
      @NonNull ConstraintLayout main, @NonNull PersonInfoListItemBinding msgSetting,
      @NonNull PersonInfoListItemBinding nickName, @NonNull ImageView personInfoBack,
      @NonNull PersonInfoListItemBinding realName, @NonNull PersonInfoListItemBinding sign,
      @NonNull PersonInfoListItemBinding update, @NonNull SimpleDraweeView userAvatar,
      @NonNull PersonInfoListItemBinding userPhone) {
    this.rootView = rootView;
    this.address = address;
    this.bindWx = bindWx;
    this.birthday = birthday;
    this.changeAccount = changeAccount;
    this.changePasswd = changePasswd;
    this.feedback = feedback;
    this.gender = gender;
    this.loginOut = loginOut;
    this.msgSetting = msgSetting;
    this.nickName = nickName;
    this.personInfoBack = personInfoBack;
    this.realName = realName;
    this.sign = sign;
    this.update = update;
    this.userAvatar = userAvatar;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the parent only supplies layout
    // params; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_person_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labelled block is the only route to the exception below, since the
    // block otherwise ends with a return.
    missingId: {
      id = ViewIds.address;
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_address = PersonInfoListItemBinding.bind(address);

      id = ViewIds.bind_wx;
      View bindWx = ViewBindings.findChildViewById(rootView, id);
      if (bindWx == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_bindWx = PersonInfoListItemBinding.bind(bindWx);

      id = ViewIds.birthday;
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_birthday = PersonInfoListItemBinding.bind(birthday);

      id = ViewIds.change_account;
      TextView changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = ViewIds.change_passwd;
      View changePasswd = ViewBindings.findChildViewById(rootView, id);
      if (changePasswd == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_changePasswd = PersonInfoListItemBinding.bind(changePasswd);

      id = ViewIds.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_feedback = PersonInfoListItemBinding.bind(feedback);

      id = ViewIds.gender;
      View gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_gender = PersonInfoListItemBinding.bind(gender);

      id = ViewIds.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      // Unlike ActivityPersonInfoBinding, main is a descendant found by id, not the root, because
      // the root here is the ScrollView.
      id = ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.msg_setting;
      View msgSetting = ViewBindings.findChildViewById(rootView, id);
      if (msgSetting == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_msgSetting = PersonInfoListItemBinding.bind(msgSetting);

      id = ViewIds.nick_name;
      View nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_nickName = PersonInfoListItemBinding.bind(nickName);

      id = ViewIds.person_info_back;
      ImageView personInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (personInfoBack == null) {
        break missingId;
      }

      id = ViewIds.real_name;
      View realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_realName = PersonInfoListItemBinding.bind(realName);

      id = ViewIds.sign;
      View sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_sign = PersonInfoListItemBinding.bind(sign);

      id = ViewIds.update;
      View update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_update = PersonInfoListItemBinding.bind(update);

      id = ViewIds.user_avatar;
      // The generic lookup is cast to SimpleDraweeView on assignment; a view of another class
      // under this id throws ClassCastException instead of the missing-id exception.
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.user_phone;
      View userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_userPhone = PersonInfoListItemBinding.bind(userPhone);

      // The root cast runs only after every child lookup, so a layout missing a child reports that
      // id even if its root is not a ScrollView.
      return new ActivityPersonInfoNewBinding((ScrollView) rootView, binding_address, binding_bindWx,
          binding_birthday, changeAccount, binding_changePasswd, binding_feedback, binding_gender,
          loginOut, main, binding_msgSetting, binding_nickName, personInfoBack, binding_realName,
          binding_sign, binding_update, userAvatar, binding_userPhone);
    }
    // Example: with msg_setting removed from the layout, the lookups before it succeed, id equals
    // ViewIds.msg_setting at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
