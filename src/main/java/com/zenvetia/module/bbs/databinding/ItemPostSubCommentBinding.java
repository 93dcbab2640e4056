/*
 * Declares the data-binding contract for a post sub-comment row. It holds public references to the
 * avatar, the tag icons, the names, the reply text and time, and the thumbs-up area, plus two
 * bindable variables: a PostSubCommentViewObject and a PostDetailViewModel. A subclass implements
 * the two setters and fills in the views. The static inflate and bind methods use
 * DataBindingUtil's default component and the item_post_sub_comment layout id, so callers get a
 * concrete instance without naming its class.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentViewObject;

import app.ids.LayoutIds;

public abstract class ItemPostSubCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView masterTag;

  @NonNull
  public final ImageView thumbUpIcon;

  @NonNull
  public final ImageView multiTag;

  @NonNull
  public final ImageView preMasterTag;

  @NonNull
  public final LinearLayout layoutThumbUp;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView replyNickName;

  @NonNull
  public final TextView replyLabel;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final TextView preNickName;

  /**
   * Row data read on each rebind; Java leaves it null until setViewObject is called.
   */
  @Bindable
  protected PostSubCommentViewObject mViewObject;

  /**
   * Receiver of row actions such as a thumbs-up tap; null until setViewModel is called.
   */
  @Bindable
  protected PostDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass tracks
   * through updateLiveDataRegistration slots.
   */
  protected ItemPostSubCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView masterTag, ImageView thumbUpIcon, ImageView multiTag,
      ImageView preMasterTag, LinearLayoutCompat layoutNames, LinearLayout layoutThumbUp,
      TextView replyContent, TextView replyNickName, TextView replyLabel, TextView replyTime,
      TextView preNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.masterTag = masterTag;
    this.thumbUpIcon = thumbUpIcon;
    this.multiTag = multiTag;
    this.preMasterTag = preMasterTag;
    this.layoutThumbUp = layoutThumbUp;
    this.replyContent = replyContent;
    this.replyNickName = replyNickName;
    this.replyLabel = replyLabel;
    this.replyTime = replyTime;
    this.preNickName = preNickName;
  }

  public abstract void setViewObject(@Nullable PostSubCommentViewObject viewObject);

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  @NonNull
  public static ItemPostSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflateInternal(inflater, LayoutIds.item_post_sub_comment, null, false, bindingComponent);
  }

  @NonNull
  public static ItemPostSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, LayoutIds.item_post_sub_comment, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses the default component, so binding adapters registered app-wide through DataBindingUtil
   * apply here too.
   */
  public static ItemPostSubCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostSubCommentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches a binding to a view that is already inflated; the cast assumes the view came from
    // item_post_sub_comment.
    return (ItemPostSubCommentBinding)bind(bindingComponent, view, LayoutIds.item_post_sub_comment);
  }
}
