/*
 * Wraps the dialog_vip_coupon layout, a LinearLayout root with three required TextViews:
 * tv_content, btn_confirm and btn_close. bind resolves them in that order and either builds the
 * binding through the private constructor or throws naming the first absent id.
 */
package com.zenvetia.appblogic.databinding;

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

public final class DialogVipCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnClose;

  private DialogVipCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView btnConfirm, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value; attaching, when asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only if tv_content was found; when btn_confirm is absent, id stays at btn_confirm
      // and btn_close is never looked up.
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // All three views exist at this point; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogVipCouponBinding((LinearLayout) rootView, tvContent, btnConfirm, btnClose);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
