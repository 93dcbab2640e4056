/*
 * Binds one post-detail object into two text views using a two-bit dirty mask. setPostDetail sets
 * 0x1 and invalidateAll sets 0x2, and executeBindings redraws both texts when either bit is set.
 * No observable fields are registered, so the local field count is 0 and onFieldChange always
 * returns false. Text changes come only from setting the variable again or from invalidateAll.
 * Nine views are found by id into fixed slots and passed to the base class constructor.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.base.view.UserVipsView;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Shows the post's author: tvName from postDetail.senderUserName and tvTime from
 * postDetail.senderTime. The avatar, badges and buttons are set by PostDetailHeader.
 */
public class IncludeHeaderPostDetailUserBindingImpl extends IncludeHeaderPostDetailUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 9 hold the views found by id; slot 0 is the root, so the array holds 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_avatar, 1);
    sViewsWithIds.put(ViewIds.iv_level, 2);
    sViewsWithIds.put(ViewIds.layout_follow, 3);
    sViewsWithIds.put(ViewIds.tv_name, 4);
    sViewsWithIds.put(ViewIds.tv_time, 5);
    sViewsWithIds.put(ViewIds.tv_follow, 6);
    sViewsWithIds.put(ViewIds.user_vips, 7);
    sViewsWithIds.put(ViewIds.share_view, 8);
    sViewsWithIds.put(ViewIds.comment_view, 9);
  }

  public IncludeHeaderPostDetailUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 10-slot array in one walk of the tree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private IncludeHeaderPostDetailUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing in this layout is observed for changes.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (UserVipsView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Queues the first pass so both texts are filled from whatever postDetail is by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask, so the first pass sets both texts even if postDetail is
        // still null.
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
    // Any other variable id returns false and changes nothing.
    if (BindingIds.postDetail == variableId) {
      setPostDetail((PostDetailViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPostDetail(@Nullable PostDetailViewObject postDetail) {
    this.mPostDetail = postDetail;
    synchronized(this) {
      // 0x1 also falls inside 0x3, so each new postDetail redraws the name and the time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.postDetail);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask under the lock keeps bits set during the pass for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PostDetailViewObject postDetail = mPostDetail;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null postDetail passes null to both text views.
      TextViewBindingAdapter.setText(this.tvName, postDetail == null ? null : postDetail.getSenderUserName());
      TextViewBindingAdapter.setText(this.tvTime, postDetail == null ? null : postDetail.getSenderTime());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): postDetail
      flag 1 (0x2L): null
    flag mapping end*/
}
