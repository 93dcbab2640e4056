/*
 * Builds a typed handle over the person-info layout, whose root must be a ConstraintLayout. The
 * inflate overloads build the view tree from LayoutIds.activity_person_info and pass it to bind.
 * bind checks that each required child id is present and wraps the row children in
 * PersonInfoListItemBinding. It throws NullPointerException naming the first id it cannot find,
 * and the resulting object keeps only the root, reached through getRoot.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPersonInfoBinding implements ViewBinding {
  /**
   * The same View that bind received, cast to ConstraintLayout; it is the only state an instance
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private so instances come only from bind, after every required view has been found and checked
   * for null.
   */
  private ActivityPersonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonInfoListItemBinding address, @NonNull PersonInfoListItemBinding avatar,
      @NonNull PersonInfoListItemBinding bindWx, @NonNull PersonInfoListItemBinding birthday,
      @NonNull TextView changeAccount, @NonNull PersonInfoListItemBinding changePasswd,
      @NonNull PersonInfoListItemBinding feedback, @NonNull PersonInfoListItemBinding gender,
      @NonNull TextView loginOut, @NonNull ConstraintLayout main,
      @NonNull PersonInfoListItemBinding nickName, @NonNull ImageView personInfoBack,
      @NonNull TextView personInfoTitle, @NonNull PersonInfoListItemBinding realName,
      @NonNull PersonInfoListItemBinding sign, @NonNull PersonInfoListItemBinding update,
      @NonNull PersonInfoListItemBinding userPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params here and the addView below does the attaching; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, which
    // the message below reports.
    int id;
    // Each lookup that returns null leaves this labelled block early; reaching the return means
    // every required view was found.
    missingId: {
      id = ViewIds.address;
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // Row children are wrapped in their own binding right after their null check, before the
      // next id is searched.
      PersonInfoListItemBinding binding_address = PersonInfoListItemBinding.bind(address);

      id = ViewIds.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_avatar = PersonInfoListItemBinding.bind(avatar);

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
      // findChildViewById is generic, so the result is cast to TextView at this assignment; a view
      // with this id but another class throws ClassCastException instead of taking the missing-id
      // path.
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

      // No lookup is done for main: it is the root itself, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = ViewIds.person_info_title;
      TextView personInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personInfoTitle == null) {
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

      id = ViewIds.user_phone;
      View userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      PersonInfoListItemBinding binding_userPhone = PersonInfoListItemBinding.bind(userPhone);

      return new ActivityPersonInfoBinding((ConstraintLayout) rootView, binding_address,
          binding_avatar, binding_bindWx, binding_birthday, changeAccount, binding_changePasswd,
          binding_feedback, binding_gender, loginOut, main, binding_nickName, personInfoBack,
          personInfoTitle, binding_realName, binding_sign, binding_update, binding_userPhone);
    }
    // Example: if only ViewIds.gender is absent, id still holds that value at the break, and the
    // message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
