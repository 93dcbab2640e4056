/*
 * Wraps an inflated post-author row so callers get typed references to its avatar, nickname, time,
 * VIP badge and follow button (layout, icon and label) instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all seven are found, and the references never change for the binding's life.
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
 * Binding for include_post_user.
 */
public final class IncludePostUserBinding implements ViewBinding {
  /**
   * Root of the row, cast from the view given to bind; getRoot hands it out for adding to a
   * parent.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final com.zenvetia.calligraphy.base.view.UserVipsView vipView;

  @NonNull
  public final android.widget.LinearLayout layoutFollow;

  @NonNull
  public final android.widget.ImageView ivFollow;

  @NonNull
  public final android.widget.TextView tvFollow;

  private IncludePostUserBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.TextView tvNickName, @NonNull android.widget.TextView tvTime, @NonNull com.zenvetia.calligraphy.base.view.UserVipsView vipView, @NonNull android.widget.LinearLayout layoutFollow, @NonNull android.widget.ImageView ivFollow, @NonNull android.widget.TextView tvFollow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.vipView = vipView;
    this.layoutFollow = layoutFollow;
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePostUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params, so the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePostUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then attaches by hand;
    // when attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.include_post_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePostUserBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Lookups run in
    // declaration order, so only the first missing view is reported: with tv_time and iv_follow
    // both absent, the message names tv_time.
    missingId: {
      id = ViewIds.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_nick_name;
      android.widget.TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.vip_view;
      com.zenvetia.calligraphy.base.view.UserVipsView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = ViewIds.layout_follow;
      android.widget.LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = ViewIds.iv_follow;
      android.widget.ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = ViewIds.tv_follow;
      android.widget.TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new IncludePostUserBinding((android.widget.LinearLayout) rootView, ivAvatar, tvNickName, tvTime, vipView, layoutFollow, ivFollow, tvFollow);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
