/*
 * Exposes the close, QR code, number, copy and save views of dialog_add_teacher under a
 * LinearLayout root. inflate builds the tree and bind resolves the five children by id, in a fixed
 * order. Field names differ from the ids: iv_close becomes closeButton, iv_qr_code becomes
 * qrCodeImage, tv_wechat_number becomes wechatNumberText, tv_copy becomes copyButton and tv_save
 * becomes saveButton. A child that cannot be found stops bind with an exception naming its id.
 */
package com.zenvetia.module.bbs.databinding;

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

/**
 * Holds the views of dialog_add_teacher: the teacher's WeChat number and QR code, copy, save and
 * close.
 */
public final class DialogAddTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView wechatNumberText;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView saveButton;

  private DialogAddTeacherBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView qrCodeImage, @NonNull TextView wechatNumberText,
      @NonNull TextView copyButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.qrCodeImage = qrCodeImage;
    this.wechatNumberText = wechatNumberText;
    this.copyButton = copyButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and attachToParent then adds it by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_add_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each assigns id before searching. The first null breaks out,
    // and any later ids are never checked.
    missingId: {
      id = ViewIds.iv_close;
      // iv_close is stored as closeButton, so callers use the field name, not the id.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = ViewIds.iv_qr_code;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }
      id = ViewIds.tv_wechat_number;
      TextView wechatNumberText = ViewBindings.findChildViewById(rootView, id);
      if (wechatNumberText == null) {
        break missingId;
      }
      // tv_copy and tv_save are TextViews even though the fields are named as buttons.
      id = ViewIds.tv_copy;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }
      id = ViewIds.tv_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAddTeacherBinding((LinearLayout) rootView, closeButton, qrCodeImage,
          wechatNumberText, copyButton, saveButton);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
