/*
 * Fills the WeChat id text from the sign value and keeps the other dialog views as plain
 * references. setSign and setVariable store the value, set dirty bit 0x1 and ask for a rebind, and
 * invalidateAll uses bit 0x2. executeBindings takes and clears both bits under the lock, then
 * writes the id text, or null when no sign is set.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Shows sign.wxChatId in wxChatIdText; the other views are found by id.
 */
public class DialogAdvertiseAddTeacherWxBindingImpl extends DialogAdvertiseAddTeacherWxBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Four views are found by id in slots 2 to 5. Slot 1, the id text, and slot 0, the root, are
    // found through their tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.close_btn_img, 2);
    sViewsWithIds.put(ViewIds.wx_chat_code_img, 3);
    sViewsWithIds.put(ViewIds.copy_wechat_chat_btn, 4);
    sViewsWithIds.put(ViewIds.save_btn, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogAdvertiseAddTeacherWxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0, the id text at 1 and the four id-mapped views at 2 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogAdvertiseAddTeacherWxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent constructor, not the slot numbers: close at 2, copy at 4, save
    // at 5, QR image at 3 and id text at 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the tagged views have their tags cleared after mapping, and the id-mapped ones keep
    // theirs.
    this.mboundView0.setTag(null);
    this.wxChatIdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the rebind-all bit, and assigning it drops the all-ones start value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the sign variable is accepted here, and any other id returns false.
    if (BindingIds.sign == variableId) {
      setSign((SignExperienceCourseDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSign(@Nullable SignExperienceCourseDataObject sign) {
    this.mSign = sign;
    synchronized(this) {
      // Bit 0x1 marks a sign change, ORed so bits set earlier and not yet bound are kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.sign);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing the bits inside the lock lets a setter that runs during the pass set new bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String signWxChatId = null;
    SignExperienceCourseDataObject sign = mSign;

    // Either bit (mask 0x3) reads the id. A null sign leaves signWxChatId null, which then clears
    // the text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (sign != null) {
          // read sign.wxChatId
          signWxChatId = sign.getWxChatId();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Writes the same value computed above, so a rebind-all with no sign empties the text.
      TextViewBindingAdapter.setText(this.wxChatIdText, signWxChatId);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sign
      flag 1 (0x2L): null
    flag mapping end*/
}
