/*
 * Binds item_my_order_list, an order row with a LinearLayout root, a SimpleDraweeView picture and
 * eight TextViews for the name, amounts, status, countdown and two actions. inflate builds the
 * tree, attaches it only when asked, and passes it to bind. bind resolves all nine ids in a fixed
 * order before the private constructor runs, so no field can be null. The first id not found is
 * named in a NullPointerException, and the lookups after it are skipped.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemMyOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView orderPicture;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final TextView paidLabel;

  @NonNull
  public final TextView paidAmount;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView payCountdown;

  @NonNull
  public final TextView cancelPay;

  @NonNull
  public final TextView payButton;

  /**
   * Only bind calls this. Eight of the nine views are TextViews, so the argument order in bind is
   * all that pairs each view with its field.
   */
  private ItemMyOrderListBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView orderPicture, @NonNull TextView itemName, @NonNull TextView couponAmount, @NonNull TextView paidLabel, @NonNull TextView paidAmount, @NonNull TextView orderStatus, @NonNull TextView payCountdown, @NonNull TextView cancelPay, @NonNull TextView payButton) {
    this.rootView = rootView;
    this.orderPicture = orderPicture;
    this.itemName = itemName;
    this.couponAmount = couponAmount;
    this.paidLabel = paidLabel;
    this.paidAmount = paidAmount;
    this.orderStatus = orderStatus;
    this.payCountdown = payCountdown;
    this.cancelPay = cancelPay;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment is done by hand below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_my_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderListBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the exception after the block reports the view that broke
    // the sequence.
    int id;
    missingId: {
      // Lookups run in declaration order from order_picture through pay_button, and each one
      // depends only on rootView.
      id = ViewIds.order_picture;
      SimpleDraweeView orderPicture = ViewBindings.findChildViewById(rootView, id);
      if (orderPicture == null) {
        break missingId;
      }

      id = ViewIds.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = ViewIds.coupon_amount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = ViewIds.paid_label;
      TextView paidLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidLabel == null) {
        break missingId;
      }

      id = ViewIds.paid_amount;
      TextView paidAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidAmount == null) {
        break missingId;
      }

      id = ViewIds.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      // Example: if both pay_countdown and pay_button are absent, the break happens here at the
      // seventh lookup, so the message names pay_countdown and pay_button is never searched.
      id = ViewIds.pay_countdown;
      TextView payCountdown = ViewBindings.findChildViewById(rootView, id);
      if (payCountdown == null) {
        break missingId;
      }

      id = ViewIds.cancel_pay;
      TextView cancelPay = ViewBindings.findChildViewById(rootView, id);
      if (cancelPay == null) {
        break missingId;
      }

      id = ViewIds.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, after
      // every child lookup has succeeded.
      return new ItemMyOrderListBinding((LinearLayout) rootView, orderPicture, itemName, couponAmount, paidLabel, paidAmount, orderStatus, payCountdown, cancelPay, payButton);
    }
    // getResourceName gives the package:type/name form of the id, and concat appends it to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
