/*
 * Holds ten views of the include_post_detail layout: four text views and five container or custom
 * views, under a LinearLayout root. inflate inflates detached and adds the root to parent only
 * when attachToParent is true. bind resolves the nine ids one after another. It either returns a
 * binding with every view set or throws NullPointerException naming the first id it could not
 * find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for include_post_detail.
 */
public final class IncludePostDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvWholetext;

  @NonNull
  public final android.widget.TextView tvTopic;

  @NonNull
  public final android.widget.TextView tvHomework;

  @NonNull
  public final com.zenvetia.calligraphy.ui.bbs.postadapter.PostLabelLayout labelView;

  @NonNull
  public final com.zenvetia.calligraphy.ui.bbs.postadapter.ArticleListImageLayout imageGrid;

  @NonNull
  public final android.widget.FrameLayout layoutVideo;

  @NonNull
  public final com.zenvetia.calligraphy.ui.bbs.postadapter.MuteJzvd videoPlayer;

  @NonNull
  public final com.zenvetia.calligraphy.ui.bbs.postadapter.PostCommentLayout replyView;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private IncludePostDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvWholetext, @NonNull android.widget.TextView tvTopic, @NonNull android.widget.TextView tvHomework, @NonNull com.zenvetia.calligraphy.ui.bbs.postadapter.PostLabelLayout labelView, @NonNull com.zenvetia.calligraphy.ui.bbs.postadapter.ArticleListImageLayout imageGrid, @NonNull android.widget.FrameLayout layoutVideo, @NonNull com.zenvetia.calligraphy.ui.bbs.postadapter.MuteJzvd videoPlayer, @NonNull com.zenvetia.calligraphy.ui.bbs.postadapter.PostCommentLayout replyView) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvWholetext = tvWholetext;
    this.tvTopic = tvTopic;
    this.tvHomework = tvHomework;
    this.labelView = labelView;
    this.imageGrid = imageGrid;
    this.layoutVideo = layoutVideo;
    this.videoPlayer = videoPlayer;
    this.replyView = replyView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(LayoutIds.include_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePostDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the missing view's id
    // for the error below.
    missingId: {
      id = ViewIds.tv_content;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when rootView is not a ViewGroup.
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_wholetext;
      android.widget.TextView tvWholetext = ViewBindings.findChildViewById(rootView, id);
      if (tvWholetext == null) {
        break missingId;
      }

      id = ViewIds.tv_topic;
      android.widget.TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_homework;
      android.widget.TextView tvHomework = ViewBindings.findChildViewById(rootView, id);
      if (tvHomework == null) {
        break missingId;
      }

      id = ViewIds.label_view;
      com.zenvetia.calligraphy.ui.bbs.postadapter.PostLabelLayout labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.image_grid;
      com.zenvetia.calligraphy.ui.bbs.postadapter.ArticleListImageLayout imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = ViewIds.layout_video;
      android.widget.FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // layoutVideo and videoPlayer are looked up separately, so each must be present; either one
      // missing stops the bind.
      id = ViewIds.video_player;
      com.zenvetia.calligraphy.ui.bbs.postadapter.MuteJzvd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = ViewIds.reply_view;
      com.zenvetia.calligraphy.ui.bbs.postadapter.PostCommentLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new IncludePostDetailBinding((android.widget.LinearLayout) rootView, tvContent, tvWholetext, tvTopic, tvHomework, labelView, imageGrid, layoutVideo, videoPlayer, replyView);
    }
    // The readable resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
