/*
 * Gives typed access to the loadMore and noMore text views of the mall_coupon_footer layout, whose
 * root is a FrameLayout. Both inflate overloads inflate the root, optionally attach it, and then
 * go through bind, which performs the id lookups.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of mall_coupon_footer. An instance exists only after bind has found every required id
 * below the root.
 */
public final class MallCouponFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final TextView noMore;

  /**
   * Private; bind is its sole caller.
   */
  private MallCouponFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView loadMore, @NonNull TextView noMore) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.noMore = noMore;
  }

  /**
   * Returns FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCouponFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCouponFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach. addView below does that,
    // and it throws if attachToParent is true with a null parent.
    View root = inflater.inflate(LayoutIds.mall_coupon_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCouponFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If load_more is not found, no_more is never looked up, and the error names load_more even
      // when both are absent.
      id = ViewIds.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }
      id = ViewIds.no_more;
      TextView noMore = ViewBindings.findChildViewById(rootView, id);
      if (noMore == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root gives ClassCastException instead of
      // the missing-view error.
      return new MallCouponFooterBinding((FrameLayout) rootView, loadMore, noMore);
    }
    // getResourceName gives the name in package:type/entry form, ending in id/no_more in that
    // case, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
