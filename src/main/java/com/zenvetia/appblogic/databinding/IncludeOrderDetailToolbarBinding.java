/*
 * Typed data-binding handle for the include_order_detail_toolbar layout, exposing its two text
 * views as final fields. Callers get instances through the static inflate or bind helpers. These
 * pass the layout id to ViewDataBinding and cast the result. The concrete subclass that comes back
 * does the binding work, so this type adds no logic of its own.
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
 * The title bar of the course order detail: back and the title.
 */
public abstract class IncludeOrderDetailToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Only subclasses call this, with both views already looked up, so the two fields never change
   * after construction.
   */
  protected IncludeOrderDetailToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView backButton,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @NonNull
  public static IncludeOrderDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return (IncludeOrderDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_toolbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root lets the toolbar's layout params come from that container; attachToRoot decides
    // whether it is also added to it.
    return (IncludeOrderDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailToolbarBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast holds only for a view inflated from this
    // layout.
    return (IncludeOrderDetailToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_order_detail_toolbar);
  }
}
