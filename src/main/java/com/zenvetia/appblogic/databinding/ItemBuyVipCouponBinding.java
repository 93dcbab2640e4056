/*
 * View binding for one VIP coupon item, holding its root LinearLayout and three text views for
 * amount, usage and status. Both inflate methods end in bind. bind searches for the three children
 * in order and constructs the binding only when all are present. Otherwise it throws, naming the
 * resource of the first missing id.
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

public final class ItemBuyVipCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView statusText;

  private ItemBuyVipCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView usageText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.usageText = usageText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the item's own root view, the one passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemBuyVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the coupon item itself; the parent,
    // when given, still supplies its layout params.
    View root = inflater.inflate(LayoutIds.item_buy_vip_coupon, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyVipCouponBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup skip the return, leaving id on the id that could not be
    // found.
    missingId: {
      id = ViewIds.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.usage_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new ItemBuyVipCouponBinding((LinearLayout) rootView, amountText, usageText, statusText);
    }
    // Turns the failing id into a resource name; if the status text is missing, for example, the
    // message names the status_text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
