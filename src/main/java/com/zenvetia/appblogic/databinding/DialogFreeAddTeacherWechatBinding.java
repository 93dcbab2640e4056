/*
 * Holds the three children of its dialog layout: an ImageView btnClose, a SimpleDraweeView
 * ivQrCode and a TextView btnSave, all under a LinearLayout root. inflate builds the tree and
 * hands it to bind, which constructs the binding only after all three lookups succeed.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds dialog_free_add_teacher_wechat.
 */
public final class DialogFreeAddTeacherWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SimpleDraweeView ivQrCode;

  @NonNull
  public final TextView btnSave;

  /**
   * Called only by bind, after the three lookups succeed.
   */
  private DialogFreeAddTeacherWechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull SimpleDraweeView ivQrCode, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivQrCode = ivQrCode;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeAddTeacherWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeAddTeacherWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the dialog root, which bind needs; passing the parent
    // still gives that root matching layout parameters. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_free_add_teacher_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeAddTeacherWechatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_close, iv_qr_code, btn_save: a tree with only btn_save missing
    // passes two lookups and reports btn_save.
    missingId: {
      id = ViewIds.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      SimpleDraweeView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogFreeAddTeacherWechatBinding((LinearLayout) rootView, btnClose, ivQrCode, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
