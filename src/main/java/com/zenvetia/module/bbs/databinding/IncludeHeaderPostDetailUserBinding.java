/*
 * Declares the typed holder for the post-detail author header. It holds nine public view
 * references (four ImageViews, three TextViews, a FrameLayout and a UserVipsView) plus one
 * protected bindable post object that a subclass setter fills. The constructor only stores the
 * views the subclass passes in. Two static factories bind to an existing view from this layout or
 * inflate a new tree without a parent. Their forms without a component pass DataBindingUtil's
 * default component, and the result is cast to this type.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.base.view.UserVipsView;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class IncludeHeaderPostDetailUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final FrameLayout layoutFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final UserVipsView userVips;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final ImageView commentView;

  /**
   * Holds whatever the subclass setter last received, null included, so anything that reads it
   * must handle null.
   */
  @Bindable
  protected PostDetailViewObject mPostDetail;

  /**
   * Arguments map to fields by position, so swapping two same-typed arguments, such as shareView
   * and commentView, would bind the wrong view with no error.
   */
  protected IncludeHeaderPostDetailUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivLevel, FrameLayout layoutFollow,
      TextView tvName, TextView tvTime, TextView tvFollow, UserVipsView userVips, ImageView shareView,
      ImageView commentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.layoutFollow = layoutFollow;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvFollow = tvFollow;
    this.userVips = userVips;
    this.shareView = shareView;
    this.commentView = commentView;
  }

  public abstract void setPostDetail(@Nullable PostDetailViewObject postDetail);

  @Deprecated
  public static IncludeHeaderPostDetailUserBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the lookup is keyed by its layout id.
    return (IncludeHeaderPostDetailUserBinding)ViewDataBinding.bind(component, view, LayoutIds.include_header_post_detail_user);
  }

  @Deprecated
  @NonNull
  public static IncludeHeaderPostDetailUserBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToParent false, the returned root is not in any container until the
    // caller adds it.
    return (IncludeHeaderPostDetailUserBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.include_header_post_detail_user, null, false, component);
  }

  public static IncludeHeaderPostDetailUserBinding bind(@NonNull View view) {
    // Falls back to the default component, which is null unless the app has set one.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHeaderPostDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
