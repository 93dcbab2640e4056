/*
 * Typed handle for the deposit detail title bar that holds its back and title views and creates or
 * attaches the binding for that layout. It declares no bindable data, so whatever the two views
 * show is set on them directly. The subclass supplies both views through the protected
 * constructor.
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
 * The title bar of the deposit detail: back and the title.
 */
public abstract class IncludeDepositeDetailToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView imageBack;

  @NonNull
  public final android.widget.TextView titleText;

  protected IncludeDepositeDetailToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView imageBack,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.titleText = titleText;
  }

  @NonNull
  public static IncludeDepositeDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not resolved against any parent.
    return (IncludeDepositeDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_toolbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (IncludeDepositeDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_deposite_detail_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDepositeDetailToolbarBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one reached through an include.
    return (IncludeDepositeDetailToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_deposite_detail_toolbar);
  }
}
