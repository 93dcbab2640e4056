/*
 * Declares the six views of the adapter_home_mall_good layout, together with the good variable,
 * whose setter is abstract. The views are a thumbnail, a title, two prices, a flexbox of labels
 * and an add image. The static inflate and bind methods hand this layout id and the default
 * binding component to the data-binding library and cast what it returns. Once built, the view
 * fields are final and never change.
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
 * A goods row of the older mall home: picture, title, prices, labels and the add button.
 */
public abstract class AdapterHomeMallGoodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivThumbnail;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvOriginalPrice;

  /**
   * A FlexboxLayout from the flexbox library, which wraps its children onto new lines as space
   * runs out.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flLabels;

  @NonNull
  public final android.widget.ImageView ivAddGood;

  /**
   * Null until setGood in a subclass stores a value; getGood only reads it.
   */
  @Bindable
  protected com.zenvetia.mall.home.GoodListDataObject mGood;

  protected AdapterHomeMallGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivThumbnail,
      android.widget.TextView tvTitle,
      android.widget.TextView tvPrice,
      android.widget.TextView tvOriginalPrice,
      com.google.android.flexbox.FlexboxLayout flLabels,
      android.widget.ImageView ivAddGood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.flLabels = flLabels;
    this.ivAddGood = ivAddGood;
  }

  public abstract void setGood(@Nullable com.zenvetia.mall.home.GoodListDataObject good);

  @Nullable
  public com.zenvetia.mall.home.GoodListDataObject getGood() {
    return mGood;
  }

  @NonNull
  public static AdapterHomeMallGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return (AdapterHomeMallGoodBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_good, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflater adds the new view to root.
    return (AdapterHomeMallGoodBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_good, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallGoodBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of creating one.
    return (AdapterHomeMallGoodBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_mall_good);
  }
}
