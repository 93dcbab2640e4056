/*
 * Declares the views and variables of a second-category row: one TextView, a HomeMallViewModel and
 * a MallSecondCategoryDataObject. The subclass supplies the setters and decides how each change
 * marks the binding dirty, while the getters only return the stored fields. The static inflate and
 * bind methods pass the layout id and the default component to the data binding library and cast
 * the result back to this type.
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
 * A second category under the selected first category of the older mall home (viewModel is kept).
 */
public abstract class AdapterHomeMallSecondCategoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView secondCategoryName;

  /**
   * Written by the subclass setter; null until a view model is set.
   */
  @Bindable
  protected com.zenvetia.mall.home.HomeMallViewModel mViewModel;

  @Bindable
  protected com.zenvetia.mall.home.MallSecondCategoryDataObject mItem;

  protected AdapterHomeMallSecondCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView secondCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondCategoryName = secondCategoryName;
  }

  public abstract void setViewModel(@Nullable com.zenvetia.mall.home.HomeMallViewModel viewModel);

  @Nullable
  public com.zenvetia.mall.home.HomeMallViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable com.zenvetia.mall.home.MallSecondCategoryDataObject item);

  @Nullable
  public com.zenvetia.mall.home.MallSecondCategoryDataObject getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterHomeMallSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return (AdapterHomeMallSecondCategoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_second_category, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallSecondCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent the inflated root takes its layout params from it; attachToRoot decides
    // whether it is also added.
    return (AdapterHomeMallSecondCategoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_second_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallSecondCategoryBinding bind(@NonNull View view) {
    // The view must come from adapter_home_mall_second_category for the result to be this binding
    // type.
    return (AdapterHomeMallSecondCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_mall_second_category);
  }
}
