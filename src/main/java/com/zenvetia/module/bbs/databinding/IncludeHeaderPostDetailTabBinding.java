/*
 * Declares the typed holder for the post-detail tab strip. It exposes two public clickable
 * containers and two protected bindable slots, the post view object and the post view model, which
 * a subclass's setters fill. Four static factories reduce to bind on an existing view or inflate
 * into a new unattached tree. The forms without a component pass the default component, and each
 * result is cast to this type.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class IncludeHeaderPostDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final RelativeLayout layoutPraise;

  /**
   * Written by the subclass setter, which then marks its own dirty bit and notifies
   * BindingIds.postDetail; it is read once at the start of each pass.
   */
  @Bindable
  protected PostDetailViewObject mPostDetail;

  /**
   * Also the target of tab clicks: the subclass callback calls changeCommentType on whatever value
   * is here at click time, and skips the call when it is null.
   */
  @Bindable
  protected PostDetailViewModel mViewModel;

  protected IncludeHeaderPostDetailTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutComment, RelativeLayout layoutPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutComment = layoutComment;
    this.layoutPraise = layoutPraise;
  }

  public abstract void setPostDetail(@Nullable PostDetailViewObject postDetail);

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  @Deprecated
  public static IncludeHeaderPostDetailTabBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (IncludeHeaderPostDetailTabBinding)ViewDataBinding.bind(component, view, LayoutIds.include_header_post_detail_tab);
  }

  @Deprecated
  @NonNull
  public static IncludeHeaderPostDetailTabBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent leaves the returned root unattached; the caller adds it to a container.
    return (IncludeHeaderPostDetailTabBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.include_header_post_detail_tab, null, false, component);
  }

  public static IncludeHeaderPostDetailTabBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHeaderPostDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
