/*
 * Declares the typed view fields and the coupon variable for the adapter_coupon_list data-binding
 * layout. Setting the coupon is left abstract, and getCoupon returns whatever a subclass last
 * stored. The static inflate and bind methods hand the layout id and the default binding component
 * to the data-binding library. The library builds the concrete binding and returns it, and these
 * methods cast it to this type.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.product.CouponDataObject;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for adapter_coupon_list: one coupon of a product, with its variable
 * coupon. Instances come from ViewDataBinding's inflate and bind paths.
 */
public abstract class AdapterCouponListBinding extends ViewDataBinding {
  @NonNull public final TextView invalidTag;
  @NonNull public final TextView receivedTag;
  @NonNull public final TextView tvCouponDate;
  @NonNull public final TextView tvCouponName;
  @NonNull public final TextView tvCouponPrice;
  @NonNull public final TextView tvCouponUsage;
  @NonNull public final TextView tvReceive;

  @Bindable
  protected CouponDataObject mCoupon;

  protected AdapterCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView invalidTag, TextView receivedTag, TextView tvCouponDate, TextView tvCouponName,
      TextView tvCouponPrice, TextView tvCouponUsage, TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalidTag = invalidTag;
    this.receivedTag = receivedTag;
    this.tvCouponDate = tvCouponDate;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponUsage = tvCouponUsage;
    this.tvReceive = tvReceive;
  }

  public abstract void setCoupon(@Nullable CouponDataObject coupon);

  @Nullable
  public CouponDataObject getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static AdapterCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component from DataBindingUtil.getDefaultComponent goes to the library unchanged. When
    // attachToRoot is true and root is non-null, the inflater also adds the new view to root.
    return ViewDataBinding.<AdapterCouponListBinding>inflateInternal(inflater, LayoutIds.adapter_coupon_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike inflate, this reuses a view that was already inflated, and the library resolves the
   * binding class for this layout id.
   */
  public static AdapterCouponListBinding bind(@NonNull View view) {
    return (AdapterCouponListBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_coupon_list);
  }
}
