/*
 * Abstract data-binding type for the include_deposite_detail_downcard layout: four text views plus
 * a bindable entity variable. The static inflate and bind methods go through the data binding
 * library with the default component, which creates the concrete subclass from the layout id. That
 * subclass supplies setEntity, while getEntity returns the protected field.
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
 * The deposit number (with copy) and amount.
 */
public abstract class IncludeDepositeDetailDowncardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView depositNoText;

  @NonNull
  public final android.widget.TextView textCopy;

  @NonNull
  public final android.widget.TextView depositAmountText;

  @NonNull
  public final android.widget.TextView paidTimeText;

  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity mEntity;

  protected IncludeDepositeDetailDowncardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView depositNoText,
      android.widget.TextView textCopy,
      android.widget.TextView depositAmountText,
      android.widget.TextView paidTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositNoText = depositNoText;
    this.textCopy = textCopy;
    this.depositAmountText = depositAmountText;
    this.paidTimeText = paidTimeText;
  }

  /**
   * Abstract here, so how the entity reaches the text views is decided by the concrete subclass;
   * null is allowed.
   */
  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static IncludeDepositeDetailDowncardBinding inflate(@NonNull LayoutInflater inflater) {
    return (IncludeDepositeDetailDowncardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_downcard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailDowncardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (IncludeDepositeDetailDowncardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_downcard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailDowncardBinding bind(@NonNull View view) {
    // Binds an already inflated view; the layout id tells the library which concrete binding to
    // create, and the result is cast to this type.
    return (IncludeDepositeDetailDowncardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_deposite_detail_downcard);
  }
}
