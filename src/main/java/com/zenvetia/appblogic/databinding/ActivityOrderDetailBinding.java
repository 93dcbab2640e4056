/*
 * Declares the data-binding API for the order detail layout: three included sub-bindings and two
 * bindable variables whose setters the generated subclass implements. The static inflate and bind
 * methods go through ViewDataBinding with the default binding component. That component creates
 * the concrete binding for LayoutIds.activity_order_detail, which is then cast to this type.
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
 * Data-binding base for activity_order_detail, the course order detail: the title bar, the course card and the order card (entity is passed on to both cards; viewModel is kept).
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * The constructor registers this and its two siblings through setContainedBinding, so a rebind
   * request from an included binding is routed to this containing binding.
   */
  @NonNull
  public final IncludeOrderDetailToolbarBinding titleBar;

  @NonNull
  public final IncludeOrderDetailTopcardBinding itemLayout;

  @NonNull
  public final IncludeOrderDetailDowncardBinding content;

  /**
   * Null until setViewModel runs; getViewModel reads it back as stored.
   */
  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailViewModel mViewModel;

  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity mEntity;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. It is forwarded unchanged
   * to the superclass.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeOrderDetailToolbarBinding titleBar,
      IncludeOrderDetailTopcardBinding itemLayout,
      IncludeOrderDetailDowncardBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.itemLayout = itemLayout;
    setContainedBinding(this.itemLayout);
    this.content = content;
    setContainedBinding(this.content);
  }

  /**
   * Abstract here; the subclass decides whether setting the view model also marks anything dirty.
   */
  public abstract void setViewModel(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailViewModel viewModel);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_order_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (ActivityOrderDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_order_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Delegates with this layout id, so view must be the root of an inflated activity_order_detail
    // layout for the cast to hold.
    return (ActivityOrderDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_order_detail);
  }
}
