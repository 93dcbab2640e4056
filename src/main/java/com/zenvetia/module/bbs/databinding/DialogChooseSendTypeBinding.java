/*
 * Holds the background, avatar, nickname, send-type list and close views of
 * dialog_choose_send_type under a FrameLayout root. inflate inflates the layout, optionally adds
 * it to a parent and passes the root to bind. bind resolves the five children by id in a fixed
 * order and throws, naming the first id it cannot find. The RecyclerView field is only a
 * reference, and filling it is left to the caller.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds dialog_choose_send_type.
 */
public final class DialogChooseSendTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RecyclerView rvSendType;

  @NonNull
  public final ImageView ivClose;

  private DialogChooseSendTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull RecyclerView rvSendType, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.rvSendType = rvSendType;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSendTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSendTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true then adds the view
    // manually, which fails on a null parent.
    View root = inflater.inflate(LayoutIds.dialog_choose_send_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSendTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the child that failed, and later
    // children are never searched.
    missingId: {
      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.rv_send_type;
      // The list view must be a RecyclerView, since findChildViewById returns it typed to match
      // this variable.
      RecyclerView rvSendType = ViewBindings.findChildViewById(rootView, id);
      if (rvSendType == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All five children were found. The root must be a FrameLayout, or the cast throws.
      return new DialogChooseSendTypeBinding((FrameLayout) rootView, ivBackground, ivAvatar, tvNickname, rvSendType, ivClose);
    }
    // The integer id is turned into a resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
