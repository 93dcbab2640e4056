/*
 * Holds typed references to the views of the act_photo_preview layout: a ViewPager, a back button,
 * an index label, delete and save buttons, and a bottom bar with comment, like and share groups.
 * Both inflate overloads finish in bind, and bind can also be called on a view tree that already
 * exists. bind resolves every required view by ID in a fixed order before the private constructor
 * runs, so a built instance never holds a null field. If a view is missing, bind throws an
 * exception that names the first ID it could not find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for act_photo_preview.
 */
public final class ActPhotoPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which hands it out typed as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActPhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager, @NonNull ImageView ivBack, @NonNull TextView tvIndex, @NonNull ImageView ivDelete, @NonNull ImageView ivSave, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutComment, @NonNull TextView tvCommentCount, @NonNull LinearLayout layoutLike, @NonNull TextView tvLikeCount, @NonNull LinearLayout layoutShare) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.ivBack = ivBack;
    this.tvIndex = tvIndex;
    this.ivDelete = ivDelete;
    this.ivSave = ivSave;
    this.layoutBottom = layoutBottom;
    this.layoutComment = layoutComment;
    this.tvCommentCount = tvCommentCount;
    this.layoutLike = layoutLike;
    this.tvLikeCount = tvLikeCount;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, with attach=false
    // so that the inflated root comes back; inflating with attach=true would return the parent
    // instead, which bind cannot use. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.act_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoPreviewBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so the code after the block knows which view
    // was missing.
    int id;
    // Any failed lookup breaks out of this block; only a run that finds all eleven child views
    // reaches the return.
    missingId: {
      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = ViewIds.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = ViewIds.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = ViewIds.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActPhotoPreviewBinding((ConstraintLayout) rootView, viewPager, ivBack, tvIndex, ivDelete, ivSave, layoutBottom, layoutComment, tvCommentCount, layoutLike, tvLikeCount, layoutShare);
    }
    // For example, if only iv_save is absent, id still holds ViewIds.iv_save and the message names
    // that resource; the lookups after the first missing view are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
