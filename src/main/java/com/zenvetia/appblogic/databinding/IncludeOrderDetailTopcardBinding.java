/*
 * Typed data-binding handle for the include_order_detail_topcard layout, holding four view
 * references and one bindable value, mEntity. The static inflate and bind helpers route through
 * ViewDataBinding with this layout id and cast the result to this type. The subclass that comes
 * back implements setEntity, which stores the entity and schedules the text updates. getEntity
 * reads the stored value back.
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
 * The course of the order (picture and name); itemButton leads to the course.
 */
public abstract class IncludeOrderDetailTopcardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemButton;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView itemPicture;

  @NonNull
  public final android.widget.TextView itemName;

  @NonNull
  public final android.widget.TextView orderStatusText;

  /**
   * Written only by the subclass's setEntity; it may be null, in which case the bound texts come
   * out empty.
   */
  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity mEntity;

  /**
   * Subclasses pass the four views already looked up, so the fields stay fixed for the binding's
   * lifetime.
   */
  protected IncludeOrderDetailTopcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout itemButton,
      com.facebook.drawee.view.SimpleDraweeView itemPicture,
      android.widget.TextView itemName,
      android.widget.TextView orderStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemButton = itemButton;
    this.itemPicture = itemPicture;
    this.itemName = itemName;
    this.orderStatusText = orderStatusText;
  }

  /**
   * Implementations must store the value in mEntity and mark it dirty so the next binding pass
   * refreshes the views.
   */
  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity getEntity() {
    // Returns the last value passed to setEntity, or null before any call.
    return mEntity;
  }

  @NonNull
  public static IncludeOrderDetailTopcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is inflated detached, without layout params from a container.
    return (IncludeOrderDetailTopcardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_topcard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailTopcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root lets the card's layout params come from that container; attachToRoot decides
    // whether it is also added to it.
    return (IncludeOrderDetailTopcardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_topcard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailTopcardBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from include_order_detail_topcard.
    return (IncludeOrderDetailTopcardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_order_detail_topcard);
  }
}
