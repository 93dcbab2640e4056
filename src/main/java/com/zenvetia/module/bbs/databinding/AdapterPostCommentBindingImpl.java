/*
 * Binds a post comment row to a PostDetailCommentListViewObject and a PostDetailViewModel. The
 * setters and invalidateAll set dirty bits and request a rebind. executeBindings clears those bits
 * under the lock and refreshes only the parts they affect. The praise count and praise state come
 * from two LiveData values registered as local observables, so a change in either marks the row
 * dirty and triggers a rebind without any setter being called.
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
 * Binds nickName from viewObject.getUserName, tvTime from viewObject.getCommentTime, tvContent from
 * viewObject.getCommentContent; tvPraise shows viewObject.praiseNum, selected while viewObject.isPraise,
 * and a click on it praises or takes back the praise through viewModel.praiseCommentClick.
 */
public class AdapterPostCommentBindingImpl extends AdapterPostCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // All eight child views are found by id rather than by tag, in slots 1 to 8; slot 0 is the
    // root.
    sViewsWithIds.put(ViewIds.iv_avatar, 1);
    sViewsWithIds.put(ViewIds.nick_name, 2);
    sViewsWithIds.put(ViewIds.vip_view, 3);
    sViewsWithIds.put(ViewIds.tv_time, 4);
    sViewsWithIds.put(ViewIds.tv_content, 5);
    sViewsWithIds.put(ViewIds.reply_view, 6);
    sViewsWithIds.put(ViewIds.tv_praise, 7);
    sViewsWithIds.put(ViewIds.layout_sub_comment, 8);
  }

  public AdapterPostCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AdapterPostCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observables: slot 0 for the praise count and slot 1 for the praise state, matching
    // the registrations in executeBindings.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.zenvetia.calligraphy.base.view.UserVipsView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full redraw bit; 0x1 marks a new view object and 0x2 a new view model.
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
    if (BindingIds.viewObject == variableId) {
      setViewObject((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewObject(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject viewObject) {
    this.mViewObject = viewObject;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewObject);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0: viewObject.praiseNum, 1: viewObject.isPraise changed.
    synchronized(this) {
      // Whichever LiveData changed, bit 0x1 is set, so the next pass rewrites every view that
      // depends on the view object, not only the praise views.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject viewObject = mViewObject;
    com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel = mViewModel;
    // Mask 0x5 covers a new view object or a full redraw; a new view model alone leaves these
    // texts unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.nickName, viewObject == null ? null : String.valueOf(viewObject.getUserName()));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.tvTime, viewObject == null ? null : String.valueOf(viewObject.getCommentTime()));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.tvContent, viewObject == null ? null : String.valueOf(viewObject.getCommentContent()));
    }
    // Mask 0x7 adds the view model bit because the click listener captures the view model.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.lifecycle.LiveData<java.lang.Integer> praiseNum = viewObject == null ? null : viewObject.getPraiseNum();
      androidx.lifecycle.LiveData<java.lang.Boolean> isPraise = viewObject == null ? null : viewObject.isPraise();
      // Re-registering on every pass moves the observers to the LiveData of the current view
      // object; a null value removes the registration for that slot.
      updateLiveDataRegistration(0, praiseNum);
      updateLiveDataRegistration(1, isPraise);
      java.lang.Integer count = praiseNum == null ? null : praiseNum.getValue();
      // An unset or null count shows 0; for example, a LiveData holding null displays "0" and one
      // holding 12 displays "12".
      TextViewBindingAdapter.setText(this.tvPraise, String.valueOf(count == null ? 0 : count));
      // Selected only when the LiveData holds TRUE; a null LiveData or a null or FALSE value
      // leaves it unselected.
      this.tvPraise.setSelected(isPraise != null && java.lang.Boolean.TRUE.equals(isPraise.getValue()));
      final com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject item = viewObject;
      final com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel model = viewModel;
      // With either variable missing the listener is removed, so a click does nothing until both
      // are set.
      this.tvPraise.setOnClickListener(item == null || model == null ? null : v -> model.praiseCommentClick(item));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
