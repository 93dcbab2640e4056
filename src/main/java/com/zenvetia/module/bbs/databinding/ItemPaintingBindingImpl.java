/*
 * Implements the item_painting binding: it maps the two views that have IDs, keeps a dirty-bit
 * mask, and writes the item's title into tvTitle when bindings execute. setItem and invalidateAll
 * set bits and request a rebind. executeBindings later takes and clears the mask under the lock
 * and updates the text if either bit is set.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Binds tvTitle from item.getTitle.
 */
public class ItemPaintingBindingImpl extends ItemPaintingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These are slot indices for mapBindings: 0 is the root, 1 the image and 2 the title, which is
    // why three slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.image, 1);
    sViewsWithIds.put(ViewIds.tv_title, 2);
  }

  public ItemPaintingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPaintingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full refresh; executeBindings tests 0x3, so this bit alone is enough to
        // re-apply the title.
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
    if (BindingIds.item == variableId) {
      setItem((com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject item) {
    this.mItem = item;
    synchronized(this) {
      // 0x1 marks the item as changed; OR-ing keeps any pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask in one locked step means a bit set by another thread after this
    // point stays for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenvetia.calligraphy.ui.bbs.postadapter.PaintingListViewObject item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, item == null ? null : String.valueOf(item.getTitle()));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
