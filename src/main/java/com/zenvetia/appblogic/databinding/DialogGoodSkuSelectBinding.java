/*
 * Declares the typed handle to the dialog_good_sku_select layout: the confirm text view, the
 * nested binding of the included goods layout, and a bindable good value whose setter a subclass
 * must supply. Instances come only from the three static factories, which pass the layout id to
 * the data binding library and cast what it returns. The single-argument inflate leaves the new
 * view detached.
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
 * The SKU chooser of a goods row: the goods part and the confirm button.
 */
public abstract class DialogGoodSkuSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final IncludeGoodSkuSelectBinding goodInfo;

  @Bindable
  protected com.zenvetia.mall.home.GoodListDataObject mGood;

  protected DialogGoodSkuSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvConfirm,
      IncludeGoodSkuSelectBinding goodInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.goodInfo = goodInfo;
    // Marks goodInfo as contained in this binding, so rebind requests from the included layout are
    // routed through this one.
    setContainedBinding(this.goodInfo);
  }

  public abstract void setGood(@Nullable com.zenvetia.mall.home.GoodListDataObject good);

  @Nullable
  public com.zenvetia.mall.home.GoodListDataObject getGood() {
    // mGood is written by the subclass's setGood, so this returns the last value set there, or
    // null before any call.
    return mGood;
  }

  @NonNull
  public static DialogGoodSkuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return (DialogGoodSkuSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_good_sku_select, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGoodSkuSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (DialogGoodSkuSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_good_sku_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGoodSkuSelectBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component
    // held by DataBindingUtil.
    return (DialogGoodSkuSelectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_good_sku_select);
  }
}
