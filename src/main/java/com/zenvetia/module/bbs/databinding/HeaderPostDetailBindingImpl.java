package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.BindingIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The post detail header: it has no expressions of its own and hands postDetailPresenter to the
 * user, content and tab includes (and viewModel to the tab), running their bindings in its pass.
 */
public class HeaderPostDetailBindingImpl extends HeaderPostDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: root 0, the user, content and tab includes 1 to 3, the title text 4 and the ad
    // view 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // All three includes sit directly under the root, slot 0, and their bindings go into slots 1,
    // 2 and 3 in the order their names are listed.
    sIncludes.setIncludes(0,
        new String[] {"include_header_post_detail_user", "include_header_post_detail_content", "include_header_post_detail_tab"},
        new int[] {1, 2, 3},
        new int[] {LayoutIds.include_header_post_detail_user, LayoutIds.include_header_post_detail_content,
            LayoutIds.include_header_post_detail_tab});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title_text, 4);
    sViewsWithIds.put(ViewIds.ad_view, 5);
  }

  public HeaderPostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 must match the slots declared above, or the array would be too short for slots 4 and 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HeaderPostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: ad view 5, content 2, tab 3,
    // user 1 and title 4.
    super(bindingComponent, root, 0
        , (ADView) bindings[5]
        , (IncludeHeaderPostDetailContentBinding) bindings[2]
        , (IncludeHeaderPostDetailTabBinding) bindings[3]
        , (IncludeHeaderPostDetailUserBinding) bindings[1]
        , (TextView) bindings[4]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers each include as contained in this binding, so the includes are rebound from this
    // binding's pass.
    setContainedBinding(this.userInclude);
    setContainedBinding(this.contentInclude);
    setContainedBinding(this.tabInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the invalidate flag, then invalidates each include too, so one call redraws the
        // whole header.
        mDirtyFlags = 0x4L;
    }
    userInclude.invalidateAll();
    contentInclude.invalidateAll();
    tabInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if this binding or any of the three includes has unbound changes.
    return userInclude.hasPendingBindings() || contentInclude.hasPendingBindings()
        || tabInclude.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((PostDetailViewModel) variable);
    }
    else if (BindingIds.postDetail == variableId) {
      // The postDetail id is routed to setPostDetailPresenter. Both the viewModel and postDetail
      // ids return true.
      setPostDetailPresenter((PostDetailViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PostDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Sets flag 0x1. executeBindings pushes this value only into the tab include.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setPostDetailPresenter(@Nullable PostDetailViewObject postDetailPresenter) {
    this.mPostDetailPresenter = postDetailPresenter;
    synchronized(this) {
      // Sets flag 0x2. executeBindings pushes this value into all three includes.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.postDetail);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to each include, so all of them observe with this binding's lifecycle.
    userInclude.setLifecycleOwner(lifecycleOwner);
    contentInclude.setLifecycleOwner(lifecycleOwner);
    tabInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PostDetailViewModel viewModel = mViewModel;
    PostDetailViewObject postDetail = mPostDetailPresenter;
    // 0x6 is the presenter flag plus the invalidate flag. For example, setViewModel alone gives
    // 0x1, 0x1 & 0x6 = 0, and the includes' postDetail is left unchanged.
    if ((dirtyFlags & 0x6L) != 0) {
      this.userInclude.setPostDetail(postDetail);
      this.contentInclude.setPostDetail(postDetail);
      this.tabInclude.setPostDetail(postDetail);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // 0x5 is the view model flag plus the invalidate flag. After invalidateAll, the flags are
      // 0x4, so both of these blocks run.
      this.tabInclude.setViewModel(viewModel);
    }
    // Runs whatever each include has pending on every pass, even when this binding's own flags
    // were zero.
    executeBindingsOn(userInclude);
    executeBindingsOn(contentInclude);
    executeBindingsOn(tabInclude);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): postDetailPresenter
      flag 2 (0x4L): null
    flag mapping end*/
}
