/*
 * Typed handle for the top card of the deposit detail: a picture view, a name text and a state
 * text, plus the entity they are filled from. The entity sits in mEntity, stored by the subclass's
 * setEntity and read back through getEntity. The static methods inflate or bind this layout with
 * the default component.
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
 * The lesson the deposit is for (picture and name) and its state.
 */
public abstract class IncludeDepositeDetailTopcardBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView itemPicture;

  @NonNull
  public final android.widget.TextView itemName;

  @NonNull
  public final android.widget.TextView depositStateText;

  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity mEntity;

  protected IncludeDepositeDetailTopcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView itemPicture,
      android.widget.TextView itemName,
      android.widget.TextView depositStateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPicture = itemPicture;
    this.itemName = itemName;
    this.depositStateText = depositStateText;
  }

  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity getEntity() {
    // Returns the last value given to setEntity, or null if none was set.
    return mEntity;
  }

  @NonNull
  public static IncludeDepositeDetailTopcardBinding inflate(@NonNull LayoutInflater inflater) {
    return (IncludeDepositeDetailTopcardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_topcard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailTopcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once.
    return (IncludeDepositeDetailTopcardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_topcard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailTopcardBinding bind(@NonNull View view) {
    return (IncludeDepositeDetailTopcardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_deposite_detail_topcard);
  }
}
