/*
 * Wraps one inflated course_detail_comment_item tree: an avatar SimpleDraweeView, nickname, time
 * and content TextViews, a CommentStarView and a RecyclerView named commentTags. Instances come
 * only from bind, reached directly or through either inflate overload. bind refuses to build one
 * unless all six children are present, so every public field can be used without a null check.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.dailystudy.quality.CommentStarView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds course_detail_comment_item.
 */
public final class CourseDetailCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView commentAvatar;

  @NonNull
  public final TextView commentNickname;

  @NonNull
  public final CommentStarView commentStars;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final RecyclerView commentTags;

  @NonNull
  public final TextView commentContent;

  /**
   * Private so that bind is the only way in, which keeps the all-found rule in one place.
   */
  private CourseDetailCommentItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView commentAvatar, @NonNull TextView commentNickname, @NonNull CommentStarView commentStars, @NonNull TextView commentTime, @NonNull RecyclerView commentTags, @NonNull TextView commentContent) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentNickname = commentNickname;
    this.commentStars = commentStars;
    this.commentTime = commentTime;
    this.commentTags = commentTags;
    this.commentContent = commentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, giving a detached root
    // with no parent layout parameters. With a parent, the root is still inflated detached so the
    // returned View is the layout's root and not the parent.
    View root = inflater.inflate(LayoutIds.course_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, avatar first and content last, and that order decides which id
    // is reported when several are absent: if both comment_time and comment_content are missing,
    // the message names comment_time.
    missingId: {
      id = ViewIds.comment_avatar;
      SimpleDraweeView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = ViewIds.comment_nickname;
      TextView commentNickname = ViewBindings.findChildViewById(rootView, id);
      if (commentNickname == null) {
        break missingId;
      }

      id = ViewIds.comment_stars;
      CommentStarView commentStars = ViewBindings.findChildViewById(rootView, id);
      if (commentStars == null) {
        break missingId;
      }

      id = ViewIds.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = ViewIds.comment_tags;
      RecyclerView commentTags = ViewBindings.findChildViewById(rootView, id);
      if (commentTags == null) {
        break missingId;
      }

      id = ViewIds.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      return new CourseDetailCommentItemBinding((LinearLayout) rootView, commentAvatar, commentNickname, commentStars, commentTime, commentTags, commentContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it is
    // called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
