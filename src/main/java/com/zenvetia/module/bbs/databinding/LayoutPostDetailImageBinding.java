/*
 * Gives typed access to a post detail picture and its action text inside a FrameLayout root.
 * inflate reads the layout unattached, adds it to the parent only when asked and hands the root to
 * bind. bind looks up the picture, then the text, by id below that root.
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
 * Binding for layout_post_detail_image.
 */
public final class LayoutPostDetailImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.TextView tvAction;

  private LayoutPostDetailImageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivPic, @NonNull android.widget.TextView tvAction) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params here; adding it is left to the
    // attachToParent check, so the view is never added twice.
    View root = inflater.inflate(LayoutIds.layout_post_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and whichever id fails first stays in id for the error message
      // after the block.
      id = ViewIds.iv_pic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = ViewIds.tv_action;
      android.widget.TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LayoutPostDetailImageBinding((android.widget.FrameLayout) rootView, ivPic, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
