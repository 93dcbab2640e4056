/*
 * Declares the views of a post comment row and its two bindable variables, a comment view object
 * and the post detail view model, together with factories that create the binding through the data
 * binding runtime. A subclass locates the views and passes them to the constructor. It also
 * implements both setters so that either change schedules a rebind; the getters only return the
 * stored values.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Binding for adapter_post_comment.
 */
public abstract class AdapterPostCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView nickName;

  @NonNull
  public final com.zenvetia.calligraphy.base.view.UserVipsView vipView;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView replyView;

  @NonNull
  public final android.widget.TextView tvPraise;

  @NonNull
  public final android.widget.LinearLayout layoutSubComment;

  /**
   * Set by setViewObject and read back by getViewObject; null is allowed.
   */
  @Bindable
  protected com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject mViewObject;

  /**
   * Receives praise clicks from the row; the subclass attaches the click handler only while both
   * this and the view object are set.
   */
  @Bindable
  protected com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the runtime how many observables the subclass may register.
   */
  protected AdapterPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView nickName, com.zenvetia.calligraphy.base.view.UserVipsView vipView, android.widget.TextView tvTime, android.widget.TextView tvContent, android.widget.TextView replyView, android.widget.TextView tvPraise, android.widget.LinearLayout layoutSubComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.nickName = nickName;
    this.vipView = vipView;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.replyView = replyView;
    this.tvPraise = tvPraise;
    this.layoutSubComment = layoutSubComment;
  }

  public abstract void setViewObject(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject viewObject);

  @Nullable
  public com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject getViewObject() {
    return mViewObject;
  }

  public abstract void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel);

  @Nullable
  public com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The runtime chooses the concrete class from the layout id; with attachToRoot false the root
    // supplies only layout parameters.
    return ViewDataBinding.<AdapterPostCommentBinding>inflateInternal(inflater, LayoutIds.adapter_post_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the three-argument form with no root and no attachment, written out rather
    // than delegated.
    return ViewDataBinding.<AdapterPostCommentBinding>inflateInternal(inflater, LayoutIds.adapter_post_comment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterPostCommentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated adapter_post_comment layout.
    return (AdapterPostCommentBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_post_comment);
  }
}
