/*
 * Binds the activity_coupon layout to five typed views under a LinearLayout root: two
 * RecyclerViews and three TextViews. inflate builds the tree and routes through bind, which looks
 * up rv_coupon, empty_view, recyclerview_coupon, tv_no_coupon and add_coupon in that order. The
 * first id with no matching view aborts with a NullPointerException carrying its resource name, so
 * a returned binding always has all five fields set.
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

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerviewCoupon;

  @NonNull
  public final TextView tvNoCoupon;

  @NonNull
  public final TextView addCoupon;

  private ActivityCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCoupon, @NonNull TextView emptyView, @NonNull RecyclerView recyclerviewCoupon, @NonNull TextView tvNoCoupon, @NonNull TextView addCoupon) {
    this.rootView = rootView;
    this.rvCoupon = rvCoupon;
    this.emptyView = emptyView;
    this.recyclerviewCoupon = recyclerviewCoupon;
    this.tvNoCoupon = tvNoCoupon;
    this.addCoupon = addCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent provide layout params. The explicit
    // addView below does the attaching when it is asked for.
    View root = inflater.inflate(LayoutIds.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the failed lookup, which the lines after the block
    // report. For example, with rv_coupon present but empty_view absent, the message names
    // empty_view and the other three ids are never searched.
    missingId: {
      id = ViewIds.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // empty_view is typed as TextView here, so a view of another class under this id fails with
      // ClassCastException on assignment rather than giving a null result.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.recyclerview_coupon;
      RecyclerView recyclerviewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCoupon == null) {
        break missingId;
      }

      id = ViewIds.tv_no_coupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      id = ViewIds.add_coupon;
      TextView addCoupon = ViewBindings.findChildViewById(rootView, id);
      if (addCoupon == null) {
        break missingId;
      }

      return new ActivityCouponBinding((LinearLayout) rootView, rvCoupon, emptyView, recyclerviewCoupon, tvNoCoupon, addCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
