/*
 * Binds item_my_receive_info, whose LinearLayout root must contain nineteen descendants: five
 * LinearLayout groups, three SimpleDraweeViews, three ImageViews and eight TextViews. inflate
 * builds the tree and passes the root to bind, and bind can also wrap a root inflated elsewhere.
 * bind resolves every ID once, in field order, and either returns a holder whose fields are all
 * set or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds item_my_receive_info.
 */
public final class ItemMyReceiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is looked up from the root's subtree independently of the others, so how the views
   * nest in the layout does not affect binding.
   */
  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView ivTeacherTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final LinearLayout layoutReplyContent;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final LinearLayout layoutQuote;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final ImageView ivCoverFlag;

  @NonNull
  public final LinearLayout layoutPost;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final SimpleDraweeView ivPostCover;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Parameter order must match the argument list in bind. Several neighbours share a type, for
   * example tvTime, tvAction and tvContent, so a swapped pair would compile and bind the wrong
   * views.
   */
  private ItemMyReceiveInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutUser, @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvNickName, @NonNull ImageView ivTeacherTag, @NonNull TextView tvTime, @NonNull TextView tvAction, @NonNull TextView tvContent, @NonNull TextView tvCommentContent, @NonNull LinearLayout layoutReplyContent, @NonNull TextView tvReply, @NonNull LinearLayout layoutQuote, @NonNull TextView tvQuote, @NonNull LinearLayout layoutExtra, @NonNull SimpleDraweeView ivPic, @NonNull ImageView ivCoverFlag, @NonNull LinearLayout layoutPost, @NonNull TextView tvPostContent, @NonNull SimpleDraweeView ivPostCover, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.ivTeacherTag = ivTeacherTag;
    this.tvTime = tvTime;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvCommentContent = tvCommentContent;
    this.layoutReplyContent = layoutReplyContent;
    this.tvReply = tvReply;
    this.layoutQuote = layoutQuote;
    this.tvQuote = tvQuote;
    this.layoutExtra = layoutExtra;
    this.ivPic = ivPic;
    this.ivCoverFlag = ivCoverFlag;
    this.layoutPost = layoutPost;
    this.tvPostContent = tvPostContent;
    this.ivPostCover = ivPostCover;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReceiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReceiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root for bind. The parent
    // only lends layout params, and addView attaches the root when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_my_receive_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReceiveInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID most recently searched, and a null result breaks to the code after the
    // block, so no holder with a missing field is built.
    missingId: {
      id = ViewIds.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      // iv_avatar and tv_nick_name are the same ID constants that ItemMyAttentionBinding uses; the
      // search covers only this root's descendants, so the shared IDs cannot pick up views from
      // another row.
      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ViewIds.iv_teacher_tag;
      ImageView ivTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherTag == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = ViewIds.layout_reply_content;
      LinearLayout layoutReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = ViewIds.layout_quote;
      LinearLayout layoutQuote = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuote == null) {
        break missingId;
      }

      id = ViewIds.tv_quote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = ViewIds.layout_extra;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      // ivPic and ivPostCover are SimpleDraweeViews while ivCoverFlag and ivVideo are plain
      // ImageViews; if a layout change gave one of these IDs a different view class, the
      // assignment would throw ClassCastException rather than the missing-view exception.
      id = ViewIds.iv_pic;
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = ViewIds.iv_cover_flag;
      ImageView ivCoverFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFlag == null) {
        break missingId;
      }

      id = ViewIds.layout_post;
      LinearLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = ViewIds.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = ViewIds.iv_post_cover;
      SimpleDraweeView ivPostCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPostCover == null) {
        break missingId;
      }

      // ivVideo is the last lookup, so it is checked only once the eighteen earlier IDs have been
      // found.
      id = ViewIds.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Reaching this line means all nineteen lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMyReceiveInfoBinding((LinearLayout) rootView, layoutUser, ivAvatar, tvNickName, ivTeacherTag, tvTime, tvAction, tvContent, tvCommentContent, layoutReplyContent, tvReply, layoutQuote, tvQuote, layoutExtra, ivPic, ivCoverFlag, layoutPost, tvPostContent, ivPostCover, ivVideo);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tv_reply is
    // reported as the module's package followed by :id/tv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
