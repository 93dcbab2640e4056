/*
 * Binds one sort-tab row. The label shows the row tab's skuName. The label color and whether the
 * bottom view shows both depend on whether the row tab's skuId equals the currently selected tab's
 * skuId. The two setters and invalidateAll each set one bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then refreshes only the
 * views those bits affect.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.ViewStateHelper;
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject;

import app.ids.BindingIds;
import app.ids.ColorRes;

public class AdapterFirstSortTabBindingImpl extends AdapterFirstSortTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final View bottomView;

  public AdapterFirstSortTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the inflated view tree: slot 0 is the root
    // ConstraintLayout, slot 1 the label TextView and slot 2 the bottom view, and the private
    // constructor reads them by those indexes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterFirstSortTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Each view's tag is cleared once mapping has used it to locate the view.
    this.rootLayout.setTag(null);
    this.bottomView = (android.view.View) bindings[2];
    this.bottomView.setTag(null);
    this.skuNameText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 instead of OR-ing requests a full refresh; 0x4 lies inside both masks
        // tested in executeBindings, so text, color and bottom view are all rewritten.
        mDirtyFlags = 0x4L;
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
    // Returns false for a variable id this layout does not declare; a value of the wrong type for
    // a known id fails at the cast.
    boolean variableSet = true;
    if (BindingIds.sortTab == variableId) {
      setSortTab((SortTabDataObject) variable);
    }
    else if (BindingIds.selectedSortTab == variableId) {
      setSelectedSortTab((SortTabDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSortTab(@Nullable SortTabDataObject sortTab) {
    this.sortTab = sortTab;
    synchronized(this) {
      // Bit 0x1 lies inside both masks 0x7 and 0x5, so a new sortTab refreshes the label text as
      // well as the selection styling.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.sortTab);
    super.requestRebind();
  }
  @Override
  public void setSelectedSortTab(@Nullable SortTabDataObject selectedSortTab) {
    this.selectedSortTab = selectedSortTab;
    synchronized(this) {
      // Bit 0x2 lies inside 0x7 but not 0x5, so changing only the selected tab restyles the row
      // without resetting its text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.selectedSortTab);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together under the lock means a setter running during this
    // pass leaves its bit for the next pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String sortTabSkuName = null;
    int skuNameTextColor = 0;
    com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject sortTab = this.sortTab;
    com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject selectedSortTab = this.selectedSortTab;
    java.lang.Integer sortTabSkuId = null;
    java.lang.Integer selectedSortTabSkuId = null;
    boolean isSelected = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {
          if (sortTab != null) {
            // read sortTab.skuName
            sortTabSkuName = sortTab.getSkuName();
          }
        }
        if (sortTab != null) {
          // read sortTab.skuId
          sortTabSkuId = sortTab.getSkuId();
        }
        if (selectedSortTab != null) {
          // read selectedSortTab.skuId
          selectedSortTabSkuId = selectedSortTab.getSkuId();
        }

        // read sortTab.skuId == selectedSortTab.skuId
        if (java.util.Objects.equals(sortTabSkuId, selectedSortTabSkuId)) {
          isSelected = true;
        }

        if((dirtyFlags & 0x7L) != 0) {
            if(isSelected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // The color resource is chosen from isSelected and resolved through the label view; it is
        // recomputed whenever any of the three bits is set.
        skuNameTextColor = ViewDataBinding.getColorFromResource(this.skuNameText, isSelected ? ColorRes._000000 : ColorRes._666666);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewStateHelper.setVisible(this.bottomView, isSelected);
      this.skuNameText.setTextColor(skuNameTextColor);
    }
    // Example: a pass with only 0x2 set gives 0x2 & 0x5 == 0, so the text stays as last bound
    // while the color and bottom view above are updated.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.skuNameText, sortTabSkuName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sortTab
      flag 1 (0x2L): selectedSortTab
      flag 2 (0x4L): null
      flag 3 (0x8L): sortTab is not the selected tab
      flag 4 (0x10L): sortTab is the selected tab
    flag mapping end*/
}
