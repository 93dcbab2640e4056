/*
 * Binds the activity_add_members layout: an ImageView, two TextViews, seven rows each wrapped in
 * its own AddMembersInfoItemBinding, and a closing TextView, all under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind checks ids in a fixed order and stops at the
 * first missing one, throwing a NullPointerException with its resource name. Each of the seven
 * rows is found by its own id in this layout and then bound on its own, so the views inside a row
 * are resolved by AddMembersInfoItemBinding.bind, not here.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAddMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personInfoBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipView;

  /**
   * The rows are held as bindings rather than raw views, so a row's inner views are reached
   * through these fields, for example through memberInfo for the first row.
   */
  @NonNull
  public final AddMembersInfoItemBinding memberInfo;

  @NonNull
  public final AddMembersInfoItemBinding nickName;

  @NonNull
  public final AddMembersInfoItemBinding gender;

  @NonNull
  public final AddMembersInfoItemBinding birthday;

  @NonNull
  public final AddMembersInfoItemBinding height;

  @NonNull
  public final AddMembersInfoItemBinding weight;

  @NonNull
  public final AddMembersInfoItemBinding movement;

  @NonNull
  public final TextView submitButton;

  private ActivityAddMembersBinding(@NonNull LinearLayout rootView, @NonNull ImageView personInfoBack, @NonNull TextView titleText, @NonNull TextView tipView, @NonNull AddMembersInfoItemBinding memberInfo, @NonNull AddMembersInfoItemBinding nickName, @NonNull AddMembersInfoItemBinding gender, @NonNull AddMembersInfoItemBinding birthday, @NonNull AddMembersInfoItemBinding height, @NonNull AddMembersInfoItemBinding weight, @NonNull AddMembersInfoItemBinding movement, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.personInfoBack = personInfoBack;
    this.titleText = titleText;
    this.tipView = tipView;
    this.memberInfo = memberInfo;
    this.nickName = nickName;
    this.gender = gender;
    this.birthday = birthday;
    this.height = height;
    this.weight = weight;
    this.movement = movement;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params. The separate addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.person_info_back;
      ImageView personInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (personInfoBack == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = ViewIds.member_info;
      // Looked up as a plain View because its concrete type is left to AddMembersInfoItemBinding.
      // The id used is this layout's id for the row, not any id inside the row.
      View memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }
      // Each row is bound right after it is found, so any exception from
      // AddMembersInfoItemBinding.bind for this row is raised before the later ids here are
      // checked.
      AddMembersInfoItemBinding binding_memberInfo = AddMembersInfoItemBinding.bind(memberInfo);

      id = ViewIds.nick_name;
      View nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_nickName = AddMembersInfoItemBinding.bind(nickName);

      id = ViewIds.gender;
      View gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_gender = AddMembersInfoItemBinding.bind(gender);

      id = ViewIds.birthday;
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_birthday = AddMembersInfoItemBinding.bind(birthday);

      id = ViewIds.height;
      View height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_height = AddMembersInfoItemBinding.bind(height);

      id = ViewIds.weight;
      View weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_weight = AddMembersInfoItemBinding.bind(weight);

      id = ViewIds.movement;
      View movement = ViewBindings.findChildViewById(rootView, id);
      if (movement == null) {
        break missingId;
      }
      AddMembersInfoItemBinding binding_movement = AddMembersInfoItemBinding.bind(movement);

      // Checked last, so if both nick_name and submit_button are missing, the exception names
      // nick_name.
      id = ViewIds.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The seven row bindings share
      // one type, so a swap would still compile but would put rows under the wrong fields.
      return new ActivityAddMembersBinding((LinearLayout) rootView, personInfoBack, titleText, tipView, binding_memberInfo, binding_nickName, binding_gender, binding_birthday, binding_height, binding_weight, binding_movement, submitButton);
    }
    // Only reached through a break, so id still holds the id whose lookup failed, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
