/*
 * Gives typed references to the root and four child views of bf_activity_video_room. inflate
 * inflates it detached and passes the root to bind, which looks up video_container,
 * limited_time_text, loading_view and bottom_container in that order and throws naming the first
 * one missing. BFFragmentVideoLandActivity adds the player's render view to videoContainer, puts
 * the bottom fragment into bottomContainer and hides that container in landscape. It also shows or
 * hides loadingView in showLoading and hideLoading.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The video room: the player, the free-time hint of a member video, the loading mark and the portrait bottom area (chat, notes, Q&A).
 */
public final class BfActivityVideoRoomBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView limitedTimeText;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Set to GONE in landscape and VISIBLE in portrait by changeScreenOrientation; its id also keys
   * the fragment lookup in initViews.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  private BfActivityVideoRoomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoContainer, @NonNull TextView limitedTimeText, @NonNull ProgressBar loadingView, @NonNull FrameLayout bottomContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.limitedTimeText = limitedTimeText;
    this.loadingView = loadingView;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfActivityVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfActivityVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bf_activity_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfActivityVideoRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each absent child breaks to the throw; with loading_view and bottom_container both missing,
    // the message names loading_view.
    missingId: {
      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = ViewIds.limited_time_text;
      TextView limitedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeText == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      return new BfActivityVideoRoomBinding((LinearLayout) rootView, videoContainer, limitedTimeText, loadingView, bottomContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
