package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The type Fragment mall coupon binding.
 */
public final class FragmentMallCouponBinding implements ViewBinding {
  /**
   * All three fields are non-null, because the private constructor is called only from bind once
   * every lookup has found its view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Coupon list.
   */
  @NonNull
  public final RecyclerView couponList;

  /**
   * The No data division.
   */
  @NonNull
  public final View noDataDivision;

  /**
   * The Recycler nodata.
   */
  @NonNull
  public final ZenvetiaNoDataLayout recyclerNodata;

  private FragmentMallCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponList, @NonNull View noDataDivision,
      @NonNull ZenvetiaNoDataLayout recyclerNodata) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.noDataDivision = noDataDivision;
    this.recyclerNodata = recyclerNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with parent.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent whether to add the root to the parent
   * @return the binding
   */
  @NonNull
  public static FragmentMallCouponBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, not the parent. Attaching happens below only
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_mall_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views under the given root.
   *
   * @param rootView the root view
   * @return the binding
   */
  @NonNull
  public static FragmentMallCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first absent view in this order.
    missingId: {
      id = ViewIds.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = ViewIds.no_data_division;
      View noDataDivision = ViewBindings.findChildViewById(rootView, id);
      if (noDataDivision == null) {
        break missingId;
      }

      id = ViewIds.recycler_nodata;
      // ZenvetiaNoDataLayout here is the com.zenvetia.core.ui class. A layout using another class of
      // that name fails the cast with ClassCastException.
      ZenvetiaNoDataLayout recyclerNodata = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNodata == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FragmentMallCouponBinding((ConstraintLayout) rootView, couponList, noDataDivision,
          recyclerNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate fragment mall coupon binding.
   *
   * @param inflater the inflater
   * @return the fragment mall coupon binding
   */
  @NonNull
  public static FragmentMallCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
