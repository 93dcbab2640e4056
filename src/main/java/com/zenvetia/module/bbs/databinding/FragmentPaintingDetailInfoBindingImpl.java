/*
 * Fills the four text views of the painting detail tab from a PaintingDetailDataObject. setDetail,
 * or setVariable with the detail id, stores the object, sets flag 0x1 and schedules a rebind, and
 * invalidateAll does the same with flag 0x2. executeBindings later takes and clears the flags
 * under the lock, then writes the author, time, category and details text. Either flag causes all
 * four views to be written, and a null detail gives each view null text.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * The painting detail tab: author, dynasty, category and the details text of the painting.
 */
public class FragmentPaintingDetailInfoBindingImpl extends FragmentPaintingDetailInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.layout_study, 5);
  }

  @NonNull
  private final NestedScrollView rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending from the moment it exists.
   * invalidateAll at the end of the constructor then replaces this value with 0x2.
   */
  private long dirtyFlags = -1;

  public FragmentPaintingDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns a 6-slot array: the root, four tagged text
    // views and the layout_study row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentPaintingDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        );
    this.rootLayout = (NestedScrollView) bindings[0];
    // The tags were only needed so mapBindings could find these views; clearing them leaves each
    // view's tag free.
    this.rootLayout.setTag(null);
    this.authorView.setTag(null);
    this.categoryTimeView.setTag(null);
    this.categoryView.setTag(null);
    this.detailsText.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes all four views, even before setDetail is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing, because 0x2
      // alone already makes executeBindings write every view.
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
    // Returns false for any other id, so a caller can tell that this layout has no such variable.
    if (BindingIds.detail == variableId) {
      setDetail((PaintingDetailDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(@Nullable PaintingDetailDataObject detail) {
    this.detail = detail;
    synchronized(this) {
      // Marks the detail as changed. The lock guards the flags against a concurrent
      // executeBindings taking and clearing them.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.detail);
    super.requestRebind();
  }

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
    PaintingDetailDataObject detail = this.detail;
    // 0x3 covers the detail flag and the invalidate flag. For example, after setDetail the flags
    // are 0x1, 0x1 & 0x3 is non-zero, and all four views are rewritten.
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    // Each view is guarded separately, so a null detail clears all four texts instead of throwing.
    TextViewBindingAdapter.setText(this.authorView, detail != null ? detail.getOpusAuthor() : null);
    TextViewBindingAdapter.setText(this.categoryTimeView, detail != null ? detail.getOpusTime() : null);
    TextViewBindingAdapter.setText(this.categoryView, detail != null ? detail.getOpusCategory() : null);
    TextViewBindingAdapter.setText(this.detailsText, detail != null ? detail.getOpusDetails() : null);
  }
}
