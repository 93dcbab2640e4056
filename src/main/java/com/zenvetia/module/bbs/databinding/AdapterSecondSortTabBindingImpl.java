/*
 * Draws one second-level tab row: its name, a text color and whether a bottom marker shows, all
 * driven by whether the row's tab matches the selected tab. setTab and setSelectedTab each store
 * their value and set their own dirty bit, and invalidateAll sets a third bit. executeBindings
 * reads and clears the bits and refreshes only what those bits cover, so changing the selection
 * alone restyles the row without rewriting its text.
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
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SecondTabEntityObject;

import app.ids.BindingIds;
import app.ids.ColorRes;

/**
 * Shows a second-level tab's name. When the tab is the selected one (same courseType), the text
 * turns dark and bottomView is shown.
 */
public class AdapterSecondSortTabBindingImpl extends AdapterSecondSortTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is reached by id, so mapBindings finds all three views through their tags.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final View bottomView;

  public AdapterSecondSortTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout at 0, the course name text at 1 and the bottom marker at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterSecondSortTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags served only to locate the views during mapping and are cleared here.
    this.rootLayout.setTag(null);
    this.bottomView = (android.view.View) bindings[2];
    this.bottomView.setTag(null);
    this.courseNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 stands for rebind all, as the flag mapping at the end of the class shows.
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
    boolean variableSet = true;
    // Unknown ids return false, so the caller knows this binding does not hold that variable.
    if (BindingIds.tab == variableId) {
      setTab((SecondTabEntityObject) variable);
    }
    else if (BindingIds.selectedTab == variableId) {
      setSelectedTab((SecondTabEntityObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTab(@Nullable SecondTabEntityObject tab) {
    this.tab = tab;
    synchronized(this) {
      // Bit 0x1 means the tab changed, which affects both the text and the selection state.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.tab);
    super.requestRebind();
  }
  @Override
  public void setSelectedTab(@Nullable SecondTabEntityObject selectedTab) {
    this.selectedTab = selectedTab;
    synchronized(this) {
      // Bit 0x2 means the selection changed, which affects only the color and the marker.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.selectedTab);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the bits under the lock keeps any bit set during this pass for the next
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tabCourseName = null;
    int courseNameTextColor = 0;
    SecondTabEntityObject tab = this.tab;
    SecondTabEntityObject selectedTab = this.selectedTab;
    java.lang.String tabCourseType = null;
    java.lang.String selectedTabCourseType = null;
    boolean isSelected = false;

    // Mask 0x7: any of the three bits recomputes selection and color, because a change to either
    // tab can change the match.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {
          // Mask 0x5 (tab or rebind all) reads the name. With only 0x2 set, tabCourseName stays
          // null, but it is also never applied below.
          if (tab != null) {
            // read tab.courseName
            tabCourseName = tab.getCourseName();
          }
        }
        if (tab != null) {
          // read tab.courseType
          tabCourseType = tab.getCourseType();
        }
        if (selectedTab != null) {
          // read selectedTab.courseType
          selectedTabCourseType = selectedTab.getCourseType();
        }

        // read tab.courseType == selectedTab.courseType
        isSelected = tab != null && selectedTab != null
            && java.util.Objects.equals(tabCourseType, selectedTabCourseType);

        // Tabs match only when both are non-null and their course types are equal by
        // Objects.equals, so two tabs whose course types are both null still count as selected.
        // Example: tab type A and selected type A give true and ColorRes._000000, while selected
        // type B gives false and ColorRes._666666.
        courseNameTextColor = ViewDataBinding.getColorFromResource(this.courseNameText, isSelected ? ColorRes._000000 : ColorRes._666666);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // ViewStateHelper.setVisible receives the match result for the bottom marker.
      ViewStateHelper.setVisible(this.bottomView, isSelected);
      this.courseNameText.setTextColor(courseNameTextColor);
    }
    // Example: calling setSelectedTab alone leaves dirtyFlags at 0x2, so mask 0x7 matches and
    // restyles the row, but 0x5 does not, and the text keeps its current value.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.courseNameText, tabCourseName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tab
      flag 1 (0x2L): selectedTab
      flag 2 (0x4L): null
    flag mapping end*/
}
