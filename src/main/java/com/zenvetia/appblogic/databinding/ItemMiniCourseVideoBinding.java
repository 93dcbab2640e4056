/*
 * Binds item_mini_course_video: a FrameLayout root holding a like ImageView, a ViewSwitcher,
 * like-count and title TextViews and a MiniCourseJzvdStd video player. inflate builds the tree,
 * attaches it only when asked, and passes it to bind. bind resolves the five ids in order iv_like,
 * status_view, tv_like_count, tv_title, video_player. A missing id stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.dailystudy.quality.video.MiniCourseJzvdStd;

/**
 * View binding for layout item_mini_course_video.
 */
public final class ItemMiniCourseVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ViewSwitcher statusView;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MiniCourseJzvdStd videoPlayer;

  private ItemMiniCourseVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLike, @NonNull ViewSwitcher statusView, @NonNull TextView tvLikeCount, @NonNull TextView tvTitle, @NonNull MiniCourseJzvdStd videoPlayer) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.statusView = statusView;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself. Attaching is manual
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mini_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniCourseVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it is the id of the first view not found
    // under rootView.
    int id;
    missingId: {
      id = ViewIds.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = ViewIds.status_view;
      // Assigning the generic result fixes the expected type. A view with this id that is not a
      // ViewSwitcher throws ClassCastException here rather than breaking to the missing-id path.
      ViewSwitcher statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.video_player;
      // The player is checked last, so a layout that lacks it and also a TextView reports the
      // TextView's id.
      MiniCourseJzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a FrameLayout for this cast to
      // succeed.
      return new ItemMiniCourseVideoBinding((FrameLayout) rootView, ivLike, statusView, tvLikeCount, tvTitle, videoPlayer);
    }
    // Resolves the numeric id to its resource name for the message; an id with no resource entry
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
