/*
 * Abstract data-binding base that exposes the three included sub-bindings and the entity variable,
 * while a subclass does the actual binding work. inflate goes through inflateInternal and bind
 * through ViewDataBinding.bind, both keyed to the activity_deposit_detail layout and the default
 * binding component.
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
 * Data-binding base for activity_deposit_detail: the title bar, the lesson card and the deposit card (entity is passed on to both cards).
 */
public abstract class ActivityDepositDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeDepositeDetailToolbarBinding titleBar;

  @NonNull
  public final IncludeDepositeDetailTopcardBinding itemLayout;

  @NonNull
  public final IncludeDepositeDetailDowncardBinding orderInfoLayout;

  /**
   * Set by setEntity in the subclass and returned unchanged by getEntity; it is null until an
   * entity is set.
   */
  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity mEntity;

  /**
   * setContainedBinding registers each included binding as a child of this one, so their rebind
   * requests are routed through this binding.
   */
  protected ActivityDepositDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeDepositeDetailToolbarBinding titleBar,
      IncludeDepositeDetailTopcardBinding itemLayout,
      IncludeDepositeDetailDowncardBinding orderInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.itemLayout = itemLayout;
    setContainedBinding(this.itemLayout);
    this.orderInfoLayout = orderInfoLayout;
    setContainedBinding(this.orderInfoLayout);
  }

  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root is not attached and its layout_ attributes are ignored.
    return (ActivityDepositDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_deposit_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (ActivityDepositDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_deposit_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepositDetailBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_deposit_detail layout; the layout id tells
    // ViewDataBinding which binding to create for it.
    return (ActivityDepositDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_deposit_detail);
  }
}
