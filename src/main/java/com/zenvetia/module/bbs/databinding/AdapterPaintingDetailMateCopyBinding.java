/*
 * Holds the views of one mate-copy row of a painting detail: author avatar, nickname and badge
 * view, cover and text, and the praise and comment controls. inflate creates the layout
 * unattached, optionally adds it to the parent, and hands the root to bind. bind resolves the nine
 * children by id in a fixed order and returns a holder only when every one is found; the first
 * missing id ends the search and is reported by its resource name.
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
import com.zenvetia.calligraphy.base.view.UserVipsView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for adapter_painting_detail_mate_copy.
 */
public final class AdapterPaintingDetailMateCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  /**
   * The view found under view_vips is cast to UserVipsView, so a view of another type with that id
   * throws.
   */
  @NonNull
  public final UserVipsView viewVips;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContent;

  /**
   * ivLikeIcon and tvPraise are looked up from the root as well, not from llPraise.
   */
  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvComment;

  private AdapterPaintingDetailMateCopyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull UserVipsView viewVips, @NonNull ImageView ivCover, @NonNull TextView tvContent, @NonNull LinearLayout llPraise, @NonNull ImageView ivLikeIcon, @NonNull TextView tvPraise, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.viewVips = viewVips;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.llPraise = llPraise;
    this.ivLikeIcon = ivLikeIcon;
    this.tvPraise = tvPraise;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintingDetailMateCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintingDetailMateCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; when attachToParent is true the root is then
    // added with addView.
    View root = inflater.inflate(LayoutIds.adapter_painting_detail_mate_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintingDetailMateCopyBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, so with several missing views the error names the first one:
    // without both tv_content and tv_comment the message names tv_content.
    missingId: {
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ViewIds.view_vips;
      UserVipsView viewVips = ViewBindings.findChildViewById(rootView, id);
      if (viewVips == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.ll_praise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = ViewIds.iv_like_icon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = ViewIds.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new AdapterPaintingDetailMateCopyBinding((ConstraintLayout) rootView, ivAvatar, tvNickName, viewVips, ivCover, tvContent, llPraise, ivLikeIcon, tvPraise, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
