/*
 * Exposes the eight TextViews of an item_mall_coupon card under a ConstraintLayout root. Views
 * reach bind either from inflate, which creates the tree and may first add it to a parent, or from
 * a caller that already holds the root. bind checks coupon_price_unit through coupon_expried in
 * field order and builds the binding only after all of them pass. A failed lookup ends in a
 * NullPointerException whose message carries the full resource name of that id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of item_mall_coupon. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept apart from couponPrice, so the unit and the amount are set in separate views.
   */
  @NonNull
  public final TextView couponPriceUnit;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponTag;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final TextView couponTime;

  /**
   * Found under user_submit and held as a TextView.
   */
  @NonNull
  public final TextView userSubmit;

  @NonNull
  public final TextView couponExpried;

  /**
   * Called only by bind once all eight lookups have returned views.
   */
  private ItemMallCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView couponPriceUnit, @NonNull TextView couponPrice, @NonNull TextView couponTag, @NonNull TextView couponName, @NonNull TextView couponDesc, @NonNull TextView couponTime, @NonNull TextView userSubmit, @NonNull TextView couponExpried) {
    this.rootView = rootView;
    this.couponPriceUnit = couponPriceUnit;
    this.couponPrice = couponPrice;
    this.couponTag = couponTag;
    this.couponName = couponName;
    this.couponDesc = couponDesc;
    this.couponTime = couponTime;
    this.userSubmit = userSubmit;
    this.couponExpried = couponExpried;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mall_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the card already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemMallCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.coupon_price_unit;
      // findChildViewById searches below rootView only and returns null when nothing matches.
      TextView couponPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceUnit == null) {
        break missingId;
      }
      id = ViewIds.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }
      id = ViewIds.coupon_tag;
      TextView couponTag = ViewBindings.findChildViewById(rootView, id);
      if (couponTag == null) {
        break missingId;
      }
      id = ViewIds.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }
      id = ViewIds.coupon_desc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }
      id = ViewIds.coupon_time;
      TextView couponTime = ViewBindings.findChildViewById(rootView, id);
      if (couponTime == null) {
        break missingId;
      }
      id = ViewIds.user_submit;
      TextView userSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userSubmit == null) {
        break missingId;
      }
      id = ViewIds.coupon_expried;
      TextView couponExpried = ViewBindings.findChildViewById(rootView, id);
      if (couponExpried == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemMallCouponBinding((ConstraintLayout) rootView, couponPriceUnit, couponPrice, couponTag, couponName, couponDesc, couponTime, userSubmit, couponExpried);
    }
    // Converts the int id to a name such as package:id/coupon_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
