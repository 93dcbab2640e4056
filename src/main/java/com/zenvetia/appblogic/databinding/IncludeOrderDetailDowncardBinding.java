/*
 * Typed handle for the lower card of the course order detail. It holds ten text views (order
 * number, copy, three amounts and five action buttons) and the order entity they draw from. Only
 * the number and amount texts are filled by the subclass's bindings; the copy and action views are
 * exposed for the caller to configure. The entity sits in mEntity, stored by setEntity in the
 * subclass and read by getEntity.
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
 * The order number (with copy), the amounts and the after-sale, invoice and teacher buttons of the course order detail.
 */
public abstract class IncludeOrderDetailDowncardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView orderNoText;

  @NonNull
  public final android.widget.TextView copyButton;

  @NonNull
  public final android.widget.TextView totalAmountText;

  @NonNull
  public final android.widget.TextView couponAmountText;

  @NonNull
  public final android.widget.TextView paidAmountText;

  @NonNull
  public final android.widget.TextView applyAfterSalesButton;

  @NonNull
  public final android.widget.TextView electronicInvoiceButton;

  @NonNull
  public final android.widget.TextView afterSalesRecordsButton;

  @NonNull
  public final android.widget.TextView afterSalesRecordListButton;

  @NonNull
  public final android.widget.TextView addTeacherButton;

  @Bindable
  protected com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity mEntity;

  /**
   * Arguments must keep this order, which matches bindings slots 1 to 10 in the subclass; swapping
   * two would put each view in the other's field without any error, since all are TextViews.
   */
  protected IncludeOrderDetailDowncardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView orderNoText,
      android.widget.TextView copyButton,
      android.widget.TextView totalAmountText,
      android.widget.TextView couponAmountText,
      android.widget.TextView paidAmountText,
      android.widget.TextView applyAfterSalesButton,
      android.widget.TextView electronicInvoiceButton,
      android.widget.TextView afterSalesRecordsButton,
      android.widget.TextView afterSalesRecordListButton,
      android.widget.TextView addTeacherButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderNoText = orderNoText;
    this.copyButton = copyButton;
    this.totalAmountText = totalAmountText;
    this.couponAmountText = couponAmountText;
    this.paidAmountText = paidAmountText;
    this.applyAfterSalesButton = applyAfterSalesButton;
    this.electronicInvoiceButton = electronicInvoiceButton;
    this.afterSalesRecordsButton = afterSalesRecordsButton;
    this.afterSalesRecordListButton = afterSalesRecordListButton;
    this.addTeacherButton = addTeacherButton;
  }

  public abstract void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity);

  @Nullable
  public com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static IncludeOrderDetailDowncardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root.
    return (IncludeOrderDetailDowncardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_downcard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailDowncardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (IncludeOrderDetailDowncardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_order_detail_downcard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOrderDetailDowncardBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one reached through an include.
    return (IncludeOrderDetailDowncardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_order_detail_downcard);
  }
}
