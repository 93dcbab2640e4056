/*
 * Binds the bf_deposit_dialog layout: a LinearLayout root with a SimpleDraweeView poster, price
 * and quota TextViews, a pay TextView, a close ImageView and a dismiss TextView. Both inflate
 * methods end in bind, which checks the six IDs in order. It returns a holder only when all exist;
 * otherwise it throws with the name of the first missing ID.
 */
package com.zenvetia.bf.databinding;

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
 * View binding for layout bf_deposit_dialog.
 */
public final class BfDepositDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPoster;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDismiss;

  /**
   * Reached only from bind once every lookup has returned a view, so no field is null.
   */
  private BfDepositDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivPoster, @NonNull TextView tvPrice, @NonNull TextView tvQuota, @NonNull TextView btnPay, @NonNull ImageView btnClose, @NonNull TextView btnDismiss) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvPrice = tvPrice;
    this.tvQuota = tvQuota;
    this.btnPay = btnPay;
    this.btnClose = btnClose;
    this.btnDismiss = btnDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDepositDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDepositDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the new root's LayoutParams. attachToParent true also
    // calls addView on it, so that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_deposit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDepositDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so a break leaves it on the ID that failed.
    int id;
    missingId: {
      id = ViewIds.iv_poster;
      SimpleDraweeView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = ViewIds.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      // btnClose is read as an ImageView while the other buttons are TextViews. A view with this
      // ID of another class throws ClassCastException at this assignment instead of the
      // missing-view error.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      return new BfDepositDialogBinding((LinearLayout) rootView, ivPoster, tvPrice, tvQuota, btnPay, btnClose, btnDismiss);
    }
    // For example, with iv_poster through btn_pay present and btn_close absent, id holds btn_close
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
