/*
 * Gives typed access to the VIP coupons layout: a title and a price text view, a RecyclerView for
 * the coupon list, and two text views used as buttons for more coupons and all coupons. bind
 * resolves the five children in declaration order and gives up at the first one missing, reporting
 * that id. The inflate overloads both inflate the layout and end in bind. No adapter or click
 * listener is set here.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutVipCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponTitleTv;

  @NonNull
  public final TextView couponPriceTv;

  /**
   * The RecyclerView is kept as found; this class sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView vipCouponsRv;

  @NonNull
  public final TextView moreCouponBtn;

  @NonNull
  public final TextView allCouponBtn;

  private LayoutVipCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView couponTitleTv, @NonNull TextView couponPriceTv, @NonNull RecyclerView vipCouponsRv, @NonNull TextView moreCouponBtn, @NonNull TextView allCouponBtn) {
    this.rootView = rootView;
    this.couponTitleTv = couponTitleTv;
    this.couponPriceTv = couponPriceTv;
    this.vipCouponsRv = vipCouponsRv;
    this.moreCouponBtn = moreCouponBtn;
    this.allCouponBtn = allCouponBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the addView below is the
    // only step that attaches.
    View root = inflater.inflate(LayoutIds.layout_vip_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCouponsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.coupon_title_tv;
      TextView couponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = ViewIds.coupon_price_tv;
      TextView couponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView fails the cast at this assignment, before
      // any later ids are checked.
      id = ViewIds.vip_coupons_rv;
      RecyclerView vipCouponsRv = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponsRv == null) {
        break missingId;
      }

      id = ViewIds.more_coupon_btn;
      TextView moreCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreCouponBtn == null) {
        break missingId;
      }

      id = ViewIds.all_coupon_btn;
      TextView allCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (allCouponBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field of the new binding is
      // non-null.
      return new LayoutVipCouponsBinding((LinearLayout) rootView, couponTitleTv, couponPriceTv, vipCouponsRv, moreCouponBtn, allCouponBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
