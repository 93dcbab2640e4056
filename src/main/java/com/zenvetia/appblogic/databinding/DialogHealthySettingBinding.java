/*
 * Typed handle to dialog_healthy_setting: a time-choice icon, a RulerWheelView, an AM/PM label,
 * and cancel, confirm and title text views. Both inflate overloads end in bind, which resolves
 * each of the six children by id and either returns a fully populated binding or throws, naming
 * the first absent view.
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

import com.zenvetia.dailystudy.usercenter.widget.RulerWheelView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogHealthySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoiceTime;

  @NonNull
  public final RulerWheelView ruler;

  @NonNull
  public final TextView tvAmPm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogHealthySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoiceTime, @NonNull RulerWheelView ruler, @NonNull TextView tvAmPm, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoiceTime = ivChoiceTime;
    this.ruler = ruler;
    this.tvAmPm = tvAmPm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-typed layout params;
    // attaching is done separately below.
    View root = inflater.inflate(LayoutIds.dialog_healthy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already in the parent when the lookups run.
    return bind(root);
  }

  @NonNull
  public static DialogHealthySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, and a break keeps that id for the error below, so
    // the order here decides which missing view is reported.
    missingId: {
      id = ViewIds.iv_choice_time;
      ImageView ivChoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceTime == null) {
        break missingId;
      }

      id = ViewIds.ruler;
      // The generic lookup result is cast to RulerWheelView on assignment, so a view of another
      // type under this id throws ClassCastException.
      RulerWheelView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = ViewIds.tv_am_pm;
      TextView tvAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmPm == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views are non-null here, matching the NonNull fields, and rootView itself must be
      // a LinearLayout for the cast.
      return new DialogHealthySettingBinding((LinearLayout) rootView, ivChoiceTime, ruler, tvAmPm, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example package:id/tv_title when
    // only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
