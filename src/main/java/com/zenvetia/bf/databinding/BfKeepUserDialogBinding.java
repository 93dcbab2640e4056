/*
 * Binds the keep-user dialog: a LinearLayout root with a product name, a product picture and two
 * buttons. Callers obtain it from inflate, which creates the layout and hands it to bind, or by
 * calling bind on an existing tree. bind looks up tv_product_name, iv_product_pic, btn_cancel and
 * btn_pay in that order and throws on the first that is absent, so every field of a returned
 * holder is set.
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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_keep_user_dialog.
 */
public final class BfKeepUserDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final SimpleDraweeView ivProductPic;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPay;

  private BfKeepUserDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProductName, @NonNull SimpleDraweeView ivProductPic, @NonNull TextView btnCancel, @NonNull TextView btnPay) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.ivProductPic = ivProductPic;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfKeepUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfKeepUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the root is never added twice; the addView below is
    // the only attach step.
    View root = inflater.inflate(LayoutIds.bf_keep_user_dialog, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfKeepUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's ID; with both
    // btn_cancel and btn_pay absent, btn_cancel is reported.
    missingId: {
      id = ViewIds.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The generic lookup is cast to SimpleDraweeView at this assignment, so a view of another
      // class under iv_product_pic throws a ClassCastException.
      id = ViewIds.iv_product_pic;
      SimpleDraweeView ivProductPic = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPic == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Throws a ClassCastException if the dialog's root is not a LinearLayout.
      return new BfKeepUserDialogBinding((LinearLayout) rootView, tvProductName, ivProductPic, btnCancel, btnPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
