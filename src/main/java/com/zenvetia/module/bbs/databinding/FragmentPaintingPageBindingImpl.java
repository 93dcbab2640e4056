/*
 * Binds the painting page. Only tvTitle has an expression, set from the painting's getOpusName.
 * Each setter stores its value, marks its flag and requests a rebind. executeBindings takes the
 * flags and rewrites the title when the painting flag or the invalidate-all flag is set. The view
 * model is stored and reported to property listeners, but no view in this binding reads it, so
 * setting only the view model leaves the title as it was.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Shows the painting's name in tvTitle. Flag 0x1 means the painting changed, 0x2 the view model,
 * 0x4 invalidate all.
 */
public class FragmentPaintingPageBindingImpl extends FragmentPaintingPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root and slot 1 the bound title; views with only an id take 2-13.
    sViewsWithIds.put(ViewIds.btn_download, 2);
    sViewsWithIds.put(ViewIds.btn_share, 3);
    sViewsWithIds.put(ViewIds.btn_study, 4);
    sViewsWithIds.put(ViewIds.ll_thumbs, 5);
    sViewsWithIds.put(ViewIds.rv_labels, 6);
    sViewsWithIds.put(ViewIds.tv_author, 7);
    sViewsWithIds.put(ViewIds.tv_comment, 8);
    sViewsWithIds.put(ViewIds.tv_copy_count, 9);
    sViewsWithIds.put(ViewIds.tv_page_index, 10);
    sViewsWithIds.put(ViewIds.tv_praise, 11);
    sViewsWithIds.put(ViewIds.view_pager, 12);
    sViewsWithIds.put(ViewIds.vip_tip, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits set keeps the binding pending until its first pass. invalidateAll in the constructor
   * then replaces the value with 0x4.
   */
  private long dirtyFlags = -1;

  public FragmentPaintingPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: root 0, the tagged title 1, and the twelve views with ids in slots 2 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentPaintingPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are listed in the parent's parameter order, so slot 1, the title, appears in the
    // eleventh position, between tvPraise and viewPager.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[1]
        , (ViewPager) bindings[12]
        , (TextView) bindings[13]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Only the root and the title carry binding tags from the layout. The views found by id need
    // no clearing.
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, but 0x4 by itself already makes executeBindings rewrite the
      // title.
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
    // Returns false for ids other than painting and viewModel.
    if (BindingIds.painting == variableId) {
      setPainting((PaintingDetailDataObject) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((NewPaintingDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewPaintingDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // executeBindings masks with 0x5, so this bit alone schedules a pass that changes no view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setPainting(@Nullable PaintingDetailDataObject painting) {
    this.painting = painting;
    synchronized(this) {
      // Sets the one flag that, besides invalidateAll, causes the title to be rewritten.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.painting);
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
    PaintingDetailDataObject painting = this.painting;
    // 0x5 is the painting flag plus the invalidate flag. For example, flags 0x2 give 0x2 & 0x5 = 0
    // and the title is left alone, while 0x4 rewrites it.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null painting sets the title's text to null instead of throwing.
      TextViewBindingAdapter.setText(this.tvTitle, painting != null ? painting.getOpusName() : null);
    }
  }
}
