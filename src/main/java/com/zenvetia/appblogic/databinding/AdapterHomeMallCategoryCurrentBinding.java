/*
 * Declares the two views and the item variable of the adapter_home_mall_category_current layout
 * and leaves setItem to subclasses. Both inflate overloads and bind pass that layout id and the
 * default binding component to the data-binding library. The library builds the concrete binding,
 * and each method casts the result to this type. The one-argument inflate uses no parent and does
 * not attach.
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
 * The selected first category of the older mall home, with its second categories below it.
 */
public abstract class AdapterHomeMallCategoryCurrentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView categoryName;

  @NonNull
  public final android.widget.LinearLayout secondCategoryLayout;

  /**
   * The bound item, readable through getItem; it stays null until setItem stores one.
   */
  @Bindable
  protected com.zenvetia.mall.home.MallFirstCategoryDataObject mItem;

  protected AdapterHomeMallCategoryCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView categoryName,
      android.widget.LinearLayout secondCategoryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.secondCategoryLayout = secondCategoryLayout;
  }

  public abstract void setItem(@Nullable com.zenvetia.mall.home.MallFirstCategoryDataObject item);

  @Nullable
  public com.zenvetia.mall.home.MallFirstCategoryDataObject getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterHomeMallCategoryCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout_ attributes have nothing to build params
    // from.
    return (AdapterHomeMallCategoryCurrentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_category_current, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallCategoryCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (AdapterHomeMallCategoryCurrentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_category_current, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallCategoryCurrentBinding bind(@NonNull View view) {
    // Binds an already inflated view; the library looks up the binding for this layout id rather
    // than inflating anew.
    return (AdapterHomeMallCategoryCurrentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_mall_category_current);
  }
}
