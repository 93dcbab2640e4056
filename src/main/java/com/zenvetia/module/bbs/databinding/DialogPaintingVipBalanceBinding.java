/*
 * Declares the study credit dialog's views and two bindable variables: the credit data and a flag
 * for the hint. Factories inflate or bind the layout via the default DataBindingComponent. The
 * Impl subclass assigns the fields and implements both setters, each of which flags a rebind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingVipDataObject;

import app.ids.LayoutIds;

/**
 * Binding for dialog_painting_vip_balance.
 */
public abstract class DialogPaintingVipBalanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView creditHint;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView buyVipButton;

  @NonNull
  public final TextView buyCreditButton;

  /**
   * Kept boxed so it can be null; the subclass treats null like false.
   */
  @Bindable
  protected Boolean showCreditHint;

  /**
   * Set only through setVipData so the change is flagged for rebinding. A null value still
   * renders, with a balance of zero.
   */
  @Bindable
  protected PaintingVipDataObject vipData;

  /**
   * The view arguments are in the order the subclass reads them from its slots, so reordering them
   * here must be matched there.
   */
  protected DialogPaintingVipBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceText, TextView creditHint, ImageView closeButton, TextView cancelButton, TextView confirmButton, TextView buyVipButton, TextView buyCreditButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.creditHint = creditHint;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buyVipButton = buyVipButton;
    this.buyCreditButton = buyCreditButton;
  }

  public abstract void setShowCreditHint(@Nullable Boolean showCreditHint);

  @Nullable
  public Boolean getShowCreditHint() {
    return showCreditHint;
  }

  public abstract void setVipData(@Nullable PaintingVipDataObject vipData);

  @Nullable
  public PaintingVipDataObject getVipData() {
    return vipData;
  }

  @NonNull
  public static DialogPaintingVipBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root also supplies layout
    // params.
    return ViewDataBinding.<DialogPaintingVipBalanceBinding>inflateInternal(inflater, LayoutIds.dialog_painting_vip_balance, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaintingVipBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params are not resolved, and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  public static DialogPaintingVipBalanceBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the result is cast to this type.
    return (DialogPaintingVipBalanceBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_painting_vip_balance);
  }
}
