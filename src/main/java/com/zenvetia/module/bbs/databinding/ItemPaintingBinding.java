/*
 * Declares the data-binding holder for item_painting: the image and title views plus a bindable
 * PaintingListViewObject item. Subclasses implement setItem. inflate and bind create the concrete
 * binding through the data-binding runtime with the default component, and getItem returns mItem,
 * which stays null until an item is set.
 */
package com.zenvetia.module.bbs.databinding;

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
 * Binding for item_painting.
 */
public abstract class ItemPaintingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject mItem;

  protected ItemPaintingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject item);

  @Nullable
  public com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPaintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal creates the binding registered for LayoutIds.item_painting and, when
    // attachToRoot is true, also adds the new root to root.
    return ViewDataBinding.<ItemPaintingBinding>inflateInternal(inflater, LayoutIds.item_painting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPaintingBinding>inflateInternal(inflater, LayoutIds.item_painting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPaintingBinding bind(@NonNull View view) {
    // Passes the expected layout ID so the runtime can pick the matching binding for a view that
    // is already inflated.
    return (ItemPaintingBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_painting);
  }
}
