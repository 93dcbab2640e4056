/*
 * Implements the painting main binding by passing both variables to the included details layout
 * instead of binding any view itself. setData and setMainData store a value and set flag 0x1 or
 * 0x2, and invalidateAll sets 0x4. When any of the three flags is set, executeBindings pushes
 * data, mainData and the lifecycle owner into layoutAbout and runs its bindings at once. The
 * constructor registers the include as a contained binding, so both are tied to this one.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainViewModel;
import com.zenvetia.module.bbs.databinding.IncludePaintingMainContentBinding;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * The older painting home: one painting with its details below; the details include gets the same variables.
 */
public class FragmentPaintingMainBindingImpl extends FragmentPaintingMainBinding {
  /**
   * Seven slots: the root, the include's binding, and five views found by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The details layout is included under the root; its binding takes slot 1.
    sIncludes.setIncludes(0, new String[] {"include_painting_main_content"}, new int[] {1},
        new int[] {app.ids.LayoutIds.include_painting_main_content});
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.img_painting, 2);
    sViewsWithIds.put(ViewIds.iv_change_pic, 3);
    sViewsWithIds.put(ViewIds.ll_search, 4);
    sViewsWithIds.put(ViewIds.ll_category, 5);
    sViewsWithIds.put(ViewIds.tv_study, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits set marks the binding as pending until its first pass. The constructor's
   * invalidateAll then narrows this to 0x4.
   */
  private long dirtyFlags = -1;

  public FragmentPaintingMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 must match the slot count used by sIncludes and sViewsWithIds, or slots 2 to 6 would
    // be out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPaintingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IncludePaintingMainContentBinding) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties layoutAbout to this binding, so the include's rebinds are driven from this binding's
    // pass.
    setContainedBinding(this.layoutAbout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 stands for everything changed. executeBindings treats it the same as either variable
      // flag.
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
    // These ids come from PaintingBindingIds, so a caller must pass numbers from that class. Any
    // other id returns false.
    if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.data == variableId) {
      setData((PaintingHomeDataObject) variable);
    }
    else if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.mainData == variableId) {
      setMainData((PaintingMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable PaintingHomeDataObject data) {
    this.data = data;
    synchronized(this) {
      // Each setter sets its own bit under the lock. Two calls before a pass, for example, leave
      // the flags at 0x3.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.data);
    super.requestRebind();
  }

  @Override
  public void setMainData(@Nullable PaintingMainViewModel mainData) {
    this.mainData = mainData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.mainData);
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
    PaintingHomeDataObject data = this.data;
    PaintingMainViewModel mainData = this.mainData;
    // The mask covers all three flags. For example, setMainData alone leaves 0x2, 0x2 & 0x7 is
    // non-zero, and the include is updated.
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    // Both variables are pushed on every pass, even when only one changed. Null values are passed
    // through as they are.
    this.layoutAbout.setData(data);
    this.layoutAbout.setMainData(mainData);
    // Hands the include this binding's lifecycle owner on each pass, so both use the same owner.
    this.layoutAbout.setLifecycleOwner(getLifecycleOwner());
    // Runs the include's pending bindings now, in the same pass, instead of waiting for a separate
    // rebind.
    this.layoutAbout.executePendingBindings();
  }
}
