/*
 * Binds the bf_dialog_free_video_exit_add_wx layout: a LinearLayout root with three TextViews,
 * tvTeacherWechat, btnClose and btnAddWechat. inflate builds the tree, and bind resolves the three
 * in that order. bind throws a NullPointerException that names the first ID not found.
 */
package com.zenvetia.bf.databinding;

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
 * View binding for layout bf_dialog_free_video_exit_add_wx.
 */
public final class BfDialogFreeVideoExitAddWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTeacherWechat;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnAddWechat;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private BfDialogFreeVideoExitAddWxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTeacherWechat, @NonNull TextView btnClose, @NonNull TextView btnAddWechat) {
    this.rootView = rootView;
    this.tvTeacherWechat = tvTeacherWechat;
    this.btnClose = btnClose;
    this.btnAddWechat = btnAddWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogFreeVideoExitAddWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogFreeVideoExitAddWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. If attachToParent is true, addView attaches the root
    // and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.bf_dialog_free_video_exit_add_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogFreeVideoExitAddWxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_teacher_wechat;
      TextView tvTeacherWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherWechat == null) {
        break missingId;
      }

      // Here btn_close is read as a TextView, while the free-unlock and deposit bindings read the
      // same ViewIds constant as an ImageView. Each binding's type must match its own layout.
      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_add_wechat;
      TextView btnAddWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWechat == null) {
        break missingId;
      }

      return new BfDialogFreeVideoExitAddWxBinding((LinearLayout) rootView, tvTeacherWechat, btnClose, btnAddWechat);
    }
    // If tv_teacher_wechat and btn_close are found but btn_add_wechat is not, id holds
    // btn_add_wechat and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
