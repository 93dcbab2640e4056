/*
 * Declares the data-binding form of fragment_home_mall: three views held as final fields and one
 * bindable view model variable. Instances come from the static inflate and bind methods, which go
 * through the data-binding library and cast the result to this type. A subclass supplies
 * setViewModel and the actual binding work.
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
 * Data-binding base for fragment_home_mall, the older mall home: the first categories beside the goods of each second category, and the cart button.
 */
public abstract class FragmentHomeMallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView shoppingCartButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView goodsRecyclerView;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it unchanged and gives null until
   * one is set.
   */
  @Bindable
  protected com.zenvetia.mall.home.HomeMallViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it will track for this
   * layout.
   */
  protected FragmentHomeMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView shoppingCartButton,
      androidx.recyclerview.widget.RecyclerView categoryRecyclerView,
      androidx.recyclerview.widget.RecyclerView goodsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shoppingCartButton = shoppingCartButton;
    this.categoryRecyclerView = categoryRecyclerView;
    this.goodsRecyclerView = goodsRecyclerView;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable com.zenvetia.mall.home.HomeMallViewModel viewModel);

  @Nullable
  public com.zenvetia.mall.home.HomeMallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and no attaching.
    return (FragmentHomeMallBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_home_mall, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (FragmentHomeMallBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_home_mall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMallBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the cast assumes the library returns a subclass of
    // this type for the layout ID.
    return (FragmentHomeMallBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_home_mall);
  }
}
