/*
 * Wraps the item_coupon layout: a LinearLayout root holding four TextViews that are found once by
 * ID and exposed as final fields. Both inflate overloads end in bind, which looks up each child in
 * a fixed order. It builds the binding only when all four exist; otherwise it throws, naming the
 * first missing ID.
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

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final TextView invalidMark;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCouponValue, @NonNull TextView tvActivityName, @NonNull TextView tvValidTime, @NonNull TextView invalidMark) {
    this.rootView = rootView;
    this.tvCouponValue = tvCouponValue;
    this.tvActivityName = tvActivityName;
    this.tvValidTime = tvValidTime;
    this.invalidMark = invalidMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's XML layout params are not applied and
    // the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while attaching is left to the next step; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.tv_coupon_value;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = ViewIds.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = ViewIds.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = ViewIds.invalid_mark;
      TextView invalidMark = ViewBindings.findChildViewById(rootView, id);
      if (invalidMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ItemCouponBinding((LinearLayout) rootView, tvCouponValue, tvActivityName, tvValidTime, invalidMark);
    }
    // Example: if tv_coupon_value and tv_activity_name are found but tv_valid_time is not, the
    // block breaks with id set to tv_valid_time. invalid_mark is never looked up, and the message
    // ends in tv_valid_time's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
