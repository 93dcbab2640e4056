/*
 * Binds the coupon item layout: inflate builds the view tree from the layout resource, and bind
 * looks up the card and six text views by id under that root and keeps them as fields. The root
 * must be a LinearLayout, and a missing child view ends in an exception that names its id.
 */
package com.zenvetia.course.databinding;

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
 * View binding for layout layout_video_coupon_item.
 */
public final class LayoutVideoCouponItemBinding implements ViewBinding {
  /**
   * The inflated tree's top view, handed back by getRoot; bind casts whatever view it is given to
   * LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponCard;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvZhe;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvReceiveCoupon;

  private LayoutVideoCouponItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponCard, @NonNull TextView tvCoin, @NonNull TextView tvPrice, @NonNull TextView tvZhe, @NonNull TextView tvCouponName, @NonNull TextView tvValidity, @NonNull TextView tvReceiveCoupon) {
    this.rootView = rootView;
    this.couponCard = couponCard;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
    this.tvZhe = tvZhe;
    this.tvCouponName = tvCouponName;
    this.tvValidity = tvValidity;
    this.tvReceiveCoupon = tvReceiveCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, and the view is added afterwards only when asked, so
    // attachToParent true needs a non-null parent; a parent given with false still supplies layout
    // params to the inflated root.
    View root = inflater.inflate(LayoutIds.layout_video_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCouponItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // at the first view not found; views are checked in field order.
    missingId: {
      id = ViewIds.coupon_card;
      LinearLayout couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = ViewIds.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_zhe;
      TextView tvZhe = ViewBindings.findChildViewById(rootView, id);
      if (tvZhe == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = ViewIds.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = ViewIds.tv_receive_coupon;
      TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      // Reached only when all seven child views were found.
      return new LayoutVideoCouponItemBinding((LinearLayout) rootView, couponCard, tvCoin, tvPrice, tvZhe, tvCouponName, tvValidity, tvReceiveCoupon);
    }
    // getResourceName turns the missing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
