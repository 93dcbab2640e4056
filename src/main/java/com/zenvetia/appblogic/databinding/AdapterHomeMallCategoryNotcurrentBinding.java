/*
 * Declares the single categoryName view and the item variable of the
 * adapter_home_mall_category_notcurrent layout, with setItem left abstract. The static inflate and
 * bind methods pass this layout id and the default binding component to the data-binding library.
 * They cast the result to this type.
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
 * A first category of the older mall home that is not selected.
 */
public abstract class AdapterHomeMallCategoryNotcurrentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView categoryName;

  /**
   * Null until a subclass's setItem stores a value; getItem returns it unchanged.
   */
  @Bindable
  protected com.zenvetia.mall.home.MallFirstCategoryDataObject mItem;

  protected AdapterHomeMallCategoryNotcurrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
  }

  public abstract void setItem(@Nullable com.zenvetia.mall.home.MallFirstCategoryDataObject item);

  @Nullable
  public com.zenvetia.mall.home.MallFirstCategoryDataObject getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterHomeMallCategoryNotcurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return (AdapterHomeMallCategoryNotcurrentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_category_notcurrent, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallCategoryNotcurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root lets the inflater build layout params, and attachToRoot true also adds the view
    // to it.
    return (AdapterHomeMallCategoryNotcurrentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_category_notcurrent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallCategoryNotcurrentBinding bind(@NonNull View view) {
    // Reuses an existing view instead of inflating; the library resolves the binding for this
    // layout id.
    return (AdapterHomeMallCategoryNotcurrentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_mall_category_notcurrent);
  }
}
