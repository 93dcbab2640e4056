/*
 * Typed handle for the goods part of the SKU chooser, holding its title view and the goods object
 * it shows. The goods object sits in mGood, stored by the subclass's setGood and read by getGood.
 * The static methods create or bind this layout with the default component.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * The goods part of the SKU chooser: its title.
 */
public abstract class IncludeGoodSkuSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.zenvetia.mall.home.GoodListDataObject mGood;

  protected IncludeGoodSkuSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; the title changes only
   * when bindings next execute.
   */
  public abstract void setGood(@Nullable com.zenvetia.mall.home.GoodListDataObject good);

  @Nullable
  public com.zenvetia.mall.home.GoodListDataObject getGood() {
    return mGood;
  }

  @NonNull
  public static IncludeGoodSkuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return (IncludeGoodSkuSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_good_sku_select, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGoodSkuSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (IncludeGoodSkuSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_good_sku_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGoodSkuSelectBinding bind(@NonNull View view) {
    return (IncludeGoodSkuSelectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_good_sku_select);
  }
}
