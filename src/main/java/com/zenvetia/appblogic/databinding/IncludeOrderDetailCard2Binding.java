/*
 * Typed handle for the agreement and region part of the course order detail, holding those two
 * text views and the order entity they show. The entity sits in mEntity, stored by the subclass's
 * setEntity and read by getEntity. The static methods inflate or bind this layout with the default
 * component.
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
 * The agreement and the region of the course order.
 */
public abstract class IncludeOrderDetailCard2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView agreementText;

  @NonNull
  public final android.widget.TextView regionText;

  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity mEntity;

  /**
   * The two views must come in this order, agreement then region, as the subclass passes bindings
   * slots 1 and 2.
   */
  protected IncludeOrderDetailCard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agreementText,
      android.widget.TextView regionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.regionText = regionText;
  }

  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static IncludeOrderDetailCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return (IncludeOrderDetailCard2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_card2, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once.
    return (IncludeOrderDetailCard2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_card2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailCard2Binding bind(@NonNull View view) {
    return (IncludeOrderDetailCard2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_order_detail_card2);
  }
}
