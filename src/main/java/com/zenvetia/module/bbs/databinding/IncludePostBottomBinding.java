/*
 * Holds seven views of the include_post_bottom layout under a LinearLayout root, found by id once
 * in bind. inflate never lets the inflater attach. When attachToParent is true it adds the root to
 * parent itself, so parent must then be non-null. bind checks each id in turn and throws on the
 * first one missing from the tree, naming it by resource name. As a result, no binding is ever
 * built with a null view.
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
 * Binding for include_post_bottom.
 */
public final class IncludePostBottomBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout layoutShare;

  @NonNull
  public final android.widget.LinearLayout layoutComment;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.LinearLayout layoutThumbsUp;

  @NonNull
  public final android.widget.ImageView ivThumbsUp;

  @NonNull
  public final android.widget.TextView tvThumbsUp;

  @NonNull
  public final android.widget.TextView tvHits;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IncludePostBottomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout layoutShare, @NonNull android.widget.LinearLayout layoutComment, @NonNull android.widget.TextView tvComment, @NonNull android.widget.LinearLayout layoutThumbsUp, @NonNull android.widget.ImageView ivThumbsUp, @NonNull android.widget.TextView tvThumbsUp, @NonNull android.widget.TextView tvHits) {
    this.rootView = rootView;
    this.layoutShare = layoutShare;
    this.layoutComment = layoutComment;
    this.tvComment = tvComment;
    this.layoutThumbsUp = layoutThumbsUp;
    this.ivThumbsUp = ivThumbsUp;
    this.tvThumbsUp = tvThumbsUp;
    this.tvHits = tvHits;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePostBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePostBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so addView below is the only attach path.
    View root = inflater.inflate(LayoutIds.include_post_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePostBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first missing id ends the search, so later ids are
    // never checked.
    missingId: {
      id = ViewIds.layout_share;
      // findChildViewById searches the views below rootView, not rootView itself. If rootView is
      // not a ViewGroup, every lookup returns null.
      android.widget.LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = ViewIds.layout_comment;
      android.widget.LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = ViewIds.tv_comment;
      android.widget.TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = ViewIds.layout_thumbs_up;
      android.widget.LinearLayout layoutThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbs_up;
      android.widget.ImageView ivThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.tv_thumbs_up;
      android.widget.TextView tvThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.tv_hits;
      android.widget.TextView tvHits = ViewBindings.findChildViewById(rootView, id);
      if (tvHits == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new IncludePostBottomBinding((android.widget.LinearLayout) rootView, layoutShare, layoutComment, tvComment, layoutThumbsUp, ivThumbsUp, tvThumbsUp, tvHits);
    }
    // id still holds the id that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
