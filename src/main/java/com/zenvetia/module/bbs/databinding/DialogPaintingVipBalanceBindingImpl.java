/*
 * Renders a PaintingVipDataObject and a hint flag into the credit dialog. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then rewrites the balance
 * label and the hint's visibility together, whichever bit triggered it. The close, cancel, confirm
 * and buy buttons are only located here, not bound.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapter.ViewStateHelper;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingVipDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Spending a study credit on a painting: the credits left, and the hint shown when there are none.
 */
public class DialogPaintingVipBalanceBindingImpl extends DialogPaintingVipBalanceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 and 2 are the tagged balance and hint views. The buttons sit in slots 3 to 7, inside
   * the 8 slots passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.btn_close, 3);
    sViewsWithIds.put(ViewIds.btn_cancel, 4);
    sViewsWithIds.put(ViewIds.btn_confirm, 5);
    sViewsWithIds.put(ViewIds.btn_buy_vip, 6);
    sViewsWithIds.put(ViewIds.btn_buy_credit, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bits: 0x1 is the hint flag, 0x2 the credit data and 0x4 a full invalidation. -1 keeps every
   * bit pending until the constructor narrows it.
   */
  private long dirtyFlags = -1;

  public DialogPaintingVipBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogPaintingVipBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.balanceText.setTag(null);
    this.creditHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full invalidation replaces any pending bits, since executeBindings redraws both views
      // for any bit.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Two variable ids are recognized; any other id returns false.
    if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.showCreditHint == variableId) {
      setShowCreditHint((Boolean) variable);
    }
    else if (BindingIds.vipData == variableId) {
      setVipData((PaintingVipDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowCreditHint(@Nullable Boolean showCreditHint) {
    // Only the flag is set under the lock, and that flag is what lets executeBindings pass its
    // early return.
    this.showCreditHint = showCreditHint;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.showCreditHint);
    super.requestRebind();
  }

  @Override
  public void setVipData(@Nullable PaintingVipDataObject vipData) {
    this.vipData = vipData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.vipData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a setter running during this pass flags the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean showCreditHint = this.showCreditHint;
    PaintingVipDataObject vipData = this.vipData;
    // 0x7 spans all three bits; with none pending, no view is written.
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    // Missing data and a null balance both show 0. A null vipData gives the label followed by 0; a
    // balance of 3 gives the label followed by 3.
    Integer balance = vipData != null ? vipData.getBalance() : null;
    TextViewBindingAdapter.setText(this.balanceText, "剩余学习次数：" + (balance == null ? 0 : balance));
    // Boolean.TRUE.equals turns null into false, so the hint is shown only for an explicit true.
    ViewStateHelper.setVisible(this.creditHint, Boolean.TRUE.equals(showCreditHint));
  }
}
