/*
 * Wraps the dialog_shocie_share layout: a LinearLayout root with a TextView, an ImageView and a
 * RecyclerView. bind looks up btn_confirm, iv_close and rv_share under the root in that order,
 * constructing the binding only if all exist and throwing with the first missing id otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogShocieShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvShare;

  private DialogShocieShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShocieShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShocieShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; attaching is deferred so the value
    // passed to bind is the layout root.
    View root = inflater.inflate(LayoutIds.dialog_shocie_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShocieShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      // The result is cast to ImageView on assignment, so iv_close must name an ImageView or
      // subclass in this layout; a different view class throws ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      return new DialogShocieShareBinding((LinearLayout) rootView, btnConfirm, ivClose, rvShare);
    }
    // Reached only via a break, with id holding the absent view, e.g. rv_share when the first two
    // lookups passed; getResourceName renders it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
