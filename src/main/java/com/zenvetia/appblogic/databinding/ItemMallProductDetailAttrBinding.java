/*
 * Gives the product attribute row a data-binding entry point: callers reach the two attribute
 * TextViews through this abstract ViewDataBinding type, whose concrete instance the data-binding
 * runtime supplies. The non-deprecated overloads fill in DataBindingUtil's default component. They
 * then forward to the deprecated overloads, which pass this layout's id to ViewDataBinding's
 * inflateInternal or bind.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for item_mall_product_detail_attr: one key and value row of a
 * product's attributes. Instances come from ViewDataBinding's inflate and bind paths.
 */
public abstract class ItemMallProductDetailAttrBinding extends ViewDataBinding {
  @NonNull
  public final TextView attrKey;

  @NonNull
  public final TextView attrValue;

  /**
   * Receives views that the concrete subclass has already located; the component, root and local
   * field count go to ViewDataBinding unchanged.
   */
  protected ItemMallProductDetailAttrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attrKey, TextView attrValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attrKey = attrKey;
    this.attrValue = attrValue;
  }

  @NonNull
  public static ItemMallProductDetailAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallProductDetailAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as is, so attachment happens inside the runtime's inflation rather
    // than through a separate addView.
    return ViewDataBinding.<ItemMallProductDetailAttrBinding>inflateInternal(inflater, LayoutIds.item_mall_product_detail_attr, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallProductDetailAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMallProductDetailAttrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallProductDetailAttrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding of this type for this layout id. Unlike
    // the inflate overloads, neither bind overload is annotated @NonNull.
    return (ItemMallProductDetailAttrBinding)bind(component, view, LayoutIds.item_mall_product_detail_attr);
  }
}
