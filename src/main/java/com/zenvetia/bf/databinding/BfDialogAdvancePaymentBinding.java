/*
 * Binds the bf_dialog_advance_payment layout: a LinearLayout root with a tip TextView, a close
 * ImageView, two parallel rows of option views and a pay TextView. inflate builds the tree, and
 * bind resolves all nine children before constructing the holder, so a returned binding has every
 * view. A missing ID stops binding at the first gap and raises a NullPointerException that names
 * it.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_dialog_advance_payment.
 */
public final class BfDialogAdvancePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentTipText;

  @NonNull
  public final ImageView closeButton;

  /**
   * weixinIcon, weixinLabel and weixinSelectIcon mirror alipayIcon, alipayLabel and
   * alipaySelectIcon field for field: an ImageView, a TextView and an ImageView each.
   */
  @NonNull
  public final ImageView weixinIcon;

  @NonNull
  public final TextView weixinLabel;

  @NonNull
  public final ImageView weixinSelectIcon;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final TextView alipayLabel;

  @NonNull
  public final ImageView alipaySelectIcon;

  @NonNull
  public final TextView payButton;

  /**
   * Private: instances come only from bind, after all nine lookups succeed.
   */
  private BfDialogAdvancePaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentTipText, @NonNull ImageView closeButton, @NonNull ImageView weixinIcon, @NonNull TextView weixinLabel, @NonNull ImageView weixinSelectIcon, @NonNull ImageView alipayIcon, @NonNull TextView alipayLabel, @NonNull ImageView alipaySelectIcon, @NonNull TextView payButton) {
    this.rootView = rootView;
    this.paymentTipText = paymentTipText;
    this.closeButton = closeButton;
    this.weixinIcon = weixinIcon;
    this.weixinLabel = weixinLabel;
    this.weixinSelectIcon = weixinSelectIcon;
    this.alipayIcon = alipayIcon;
    this.alipayLabel = alipayLabel;
    this.alipaySelectIcon = alipaySelectIcon;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root element's layout_ attributes
    // produce no LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than the parent. The
    // optional addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bf_dialog_advance_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogAdvancePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.payment_tip_text;
      TextView paymentTipText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTipText == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Each option row is resolved icon, label, then selection icon, so the icon is reported
      // first when several views of a row are missing.
      id = ViewIds.weixin_icon;
      ImageView weixinIcon = ViewBindings.findChildViewById(rootView, id);
      if (weixinIcon == null) {
        break missingId;
      }

      id = ViewIds.weixin_label;
      TextView weixinLabel = ViewBindings.findChildViewById(rootView, id);
      if (weixinLabel == null) {
        break missingId;
      }

      id = ViewIds.weixin_select_icon;
      ImageView weixinSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (weixinSelectIcon == null) {
        break missingId;
      }

      id = ViewIds.alipay_icon;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = ViewIds.alipay_label;
      TextView alipayLabel = ViewBindings.findChildViewById(rootView, id);
      if (alipayLabel == null) {
        break missingId;
      }

      id = ViewIds.alipay_select_icon;
      ImageView alipaySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipaySelectIcon == null) {
        break missingId;
      }

      id = ViewIds.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element. Any other root type throws
      // ClassCastException even after all lookups have passed.
      return new BfDialogAdvancePaymentBinding((LinearLayout) rootView, paymentTipText, closeButton, weixinIcon, weixinLabel, weixinSelectIcon, alipayIcon, alipayLabel, alipaySelectIcon, payButton);
    }
    // For example, if the first eight lookups succeed and alipay_select_icon is absent, id was
    // last set to alipay_select_icon and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
