/*
 * Collects the four child views of the add-teacher dialog layout under a ConstraintLayout root.
 * Callers get an instance from inflate, which creates the layout and passes it to bind, or from
 * bind on an existing tree. bind checks ivWxIcon, ivClose, btnAddWechat and tvTeacherWechat in
 * that fixed order and stops at the first one that is absent. An instance is therefore only ever
 * built with all four views found.
 */
package com.zenvetia.bf.databinding;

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

/**
 * View binding for layout bf_dialog_video_add_teacher.
 */
public final class BfDialogVideoAddTeacherBinding implements ViewBinding {
  /**
   * Kept as the ConstraintLayout cast from the view given to bind, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnAddWechat;

  @NonNull
  public final TextView tvTeacherWechat;

  private BfDialogVideoAddTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWxIcon, @NonNull ImageView ivClose, @NonNull TextView btnAddWechat, @NonNull TextView tvTeacherWechat) {
    this.rootView = rootView;
    this.ivWxIcon = ivWxIcon;
    this.ivClose = ivClose;
    this.btnAddWechat = btnAddWechat;
    this.tvTeacherWechat = tvTeacherWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogVideoAddTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogVideoAddTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added once at most, by the
    // addView below.
    View root = inflater.inflate(LayoutIds.bf_dialog_video_add_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogVideoAddTeacherBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and lands on the exception below, with id
    // naming the view that was not found.
    missingId: {
      id = ViewIds.iv_wx_icon;
      ImageView ivWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWxIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If both btn_add_wechat and tv_teacher_wechat are absent, the message names btn_add_wechat,
      // since it is checked first.
      id = ViewIds.btn_add_wechat;
      TextView btnAddWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWechat == null) {
        break missingId;
      }

      id = ViewIds.tv_teacher_wechat;
      TextView tvTeacherWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherWechat == null) {
        break missingId;
      }

      // Throws a ClassCastException instead if the inflated root is not a ConstraintLayout.
      return new BfDialogVideoAddTeacherBinding((ConstraintLayout) rootView, ivWxIcon, ivClose, btnAddWechat, tvTeacherWechat);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
