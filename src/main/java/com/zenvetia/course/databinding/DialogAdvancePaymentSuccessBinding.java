/*
 * inflate builds the layout without attaching it, adds it to the parent when asked, then passes
 * the root to bind. bind looks up the four required TextViews under the root and keeps them, with
 * the root, in final fields. The first view not found stops binding with an exception that names
 * its resource, so a binding that gets built has all its fields set.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout dialog_advance_payment_success.
 */
public final class DialogAdvancePaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTeacherWechat;

  @NonNull
  public final TextView btnCopyWechat;

  @NonNull
  public final TextView btnClose;

  private DialogAdvancePaymentSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvTeacherWechat, @NonNull TextView btnCopyWechat, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTeacherWechat = tvTeacherWechat;
    this.btnCopyWechat = btnCopyWechat;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false so that the root itself is returned for
    // bind; it is added by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.dialog_advance_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvancePaymentSuccessBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose view was not found.
    int id;
    // Each lookup breaks out at its first null, so later views are not searched once an earlier
    // one is missing.
    missingId: {
      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_teacher_wechat;
      TextView tvTeacherWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherWechat == null) {
        break missingId;
      }

      id = ViewIds.btn_copy_wechat;
      TextView btnCopyWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyWechat == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAdvancePaymentSuccessBinding((LinearLayout) rootView, tvMessage, tvTeacherWechat, btnCopyWechat, btnClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
