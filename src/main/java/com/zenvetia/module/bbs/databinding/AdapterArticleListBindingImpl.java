/*
 * Concrete binding for the article list row. It resolves the layout's views into an array and
 * passes them to the abstract parent's constructor. Pending work is tracked in a dirty-flag word
 * guarded by the instance lock. invalidateAll sets a flag and calls requestRebind to schedule
 * executeBindings, which resets the flags. hasPendingBindings reports whether any flag is still
 * set.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postadapter.ArticleListImageLayout;
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem;

import app.ids.BindingIds;
import app.ids.ViewIds;

public class AdapterArticleListBindingImpl extends AdapterArticleListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * nine IDs take slots 1 to 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.iv_cover, 1);
    sViewsWithIds.put(ViewIds.iv_cover_play, 2);
    sViewsWithIds.put(ViewIds.tv_title, 3);
    sViewsWithIds.put(ViewIds.barrier, 4);
    sViewsWithIds.put(ViewIds.layout_pics, 5);
    sViewsWithIds.put(ViewIds.tv_amount, 6);
    sViewsWithIds.put(ViewIds.tv_label, 7);
    sViewsWithIds.put(ViewIds.iv_avatar, 8);
    sViewsWithIds.put(ViewIds.tv_nickname, 9);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's call to invalidateAll then narrows it to 0x2.
   */
  private long dirtyFlags = -1;
  public AdapterArticleListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the array size: the root plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AdapterArticleListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments are read from the slots assigned above; for example, bindings[8] is iv_avatar
    // and bindings[3] is tv_title. If the IDs in sViewsWithIds are renumbered, these indices must
    // change with them, or views end up in the wrong fields.
    super(bindingComponent, root, 0
        , (Barrier) bindings[4]
        , (ImageView) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ArticleListImageLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root view, so the binding can later be looked up from
    // that view.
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
    // The lock pairs with the writes in invalidateAll and executeBindings, so a flag set on
    // another thread is seen here.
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
    if (BindingIds.articleItem == variableId) {
      setItem((PostItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PostItem item) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
