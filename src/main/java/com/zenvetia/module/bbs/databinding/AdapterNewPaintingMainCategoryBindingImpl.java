/*
 * Concrete category binding: setCategory records the new object and a dirty bit, and
 * executeBindings, run later by the runtime, copies the category's display value into the text
 * view. Both sides touch dirtyFlags under the object's lock, so a setter called during a pass is
 * not lost but shows up in the next one.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainRecommendCategoryDataObject;

import app.ids.BindingIds;

/**
 * Shows a category's display value. Flag 0x1 means the category changed, 0x2 invalidate all.
 */
public class AdapterNewPaintingMainCategoryBindingImpl extends AdapterNewPaintingMainCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll.
   */
  private long dirtyFlags = -1;

  public AdapterNewPaintingMainCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two tagged views: the root at 0 and categoryText at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AdapterNewPaintingMainCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.categoryText.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it from that
    // view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    // Any other id returns false so the caller knows this layout has no such variable.
    if (BindingIds.category == variableId) {
      setCategory((PaintingMainRecommendCategoryDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable PaintingMainRecommendCategoryDataObject category) {
    this.category = category;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.category);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so there is never a field change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaintingMainRecommendCategoryDataObject category = this.category;
    // Mask 0x3 covers both bits, so a new category or a full invalidation rewrites the text; a
    // null category sets null text. Example: flags 0x1 give 0x1 & 0x3 = 1, so the text is set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.categoryText,
          category != null ? category.getDisplayValue() : null);
    }
  }
}
