/*
 * Draws one author group: the title goes into the text view, and when the title equals the view
 * model's selected author the row switches to bold text, the highlight text color and a white
 * background. Each setter marks its own bit (0x1 title, 0x2 view model) and invalidateAll marks
 * 0x4; executeBindings takes and clears all bits under the lock and redraws the whole row if any
 * was set. The selected author is read only during a rebind, so a change of selection shows in
 * this row only after it is bound again.
 */
package com.zenvetia.module.bbs.databinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingCategoryViewModel;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * An author group (the left column of the author page), highlighted when it is the picked one.
 */
public class AdapterPaintingAuthorCategoryBindingImpl extends AdapterPaintingAuthorCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
  }

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * -1 sets every bit, so work counts as pending from the start.
   */
  private long dirtyFlags = -1;

  public AdapterPaintingAuthorCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root frame at 0 and the tagged text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AdapterPaintingAuthorCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any id other than titleText or viewModel is refused with false.
    if (BindingIds.titleText == variableId) {
      setTitleText((String) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((PaintingCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleText(@Nullable String titleText) {
    this.titleText = titleText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.titleText);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PaintingCategoryViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  /**
   * No observables are registered, so changes to the selected author do not reach this binding by
   * themselves.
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
    String titleText = this.titleText;
    PaintingCategoryViewModel viewModel = this.viewModel;
    // Any of the three bits redraws everything; with none set the pass does nothing.
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    TextViewBindingAdapter.setText(this.tvGroup, titleText);
    // Both values must be non-null for the row to be picked. Example: title "A" with selected
    // author "A" gives true; a null title gives false without reading the view model.
    boolean picked = titleText != null && viewModel != null && titleText.equals(viewModel.getSelectedAuthor().getValue());
    this.tvGroup.setTextColor(picked ? Color.parseColor("#B8860B") : Color.parseColor("#333333"));
    this.tvGroup.setTypeface(picked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    this.rootLayout.setBackgroundColor(picked ? Color.WHITE : Color.parseColor("#F5F5F5"));
  }
}
