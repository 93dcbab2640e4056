/*
 * Binds item_my_attention, a LinearLayout root with an avatar drawee, a nickname TextView, and an
 * attention LinearLayout, ImageView and TextView. inflate creates the tree and passes its root to
 * bind. bind resolves the five children in declaration order and returns a holder whose fields are
 * all set, or throws if any child is absent.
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
 * Binds item_my_attention.
 */
public final class ItemMyAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final LinearLayout llAttention;

  /**
   * ivAttention and tvAttention are looked up from the root, not from llAttention, so they bind
   * wherever they sit below the root.
   */
  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final TextView tvAttention;

  private ItemMyAttentionBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvNickName, @NonNull LinearLayout llAttention, @NonNull ImageView ivAttention, @NonNull TextView tvAttention) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.llAttention = llAttention;
    this.ivAttention = ivAttention;
    this.tvAttention = tvAttention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs; passing
    // the parent still gives the root its layout params, and addView attaches it only when asked.
    View root = inflater.inflate(LayoutIds.item_my_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id naming that view; for example, a
    // layout without ll_attention throws with that name, and tv_attention is never checked.
    missingId: {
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

      id = ViewIds.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = ViewIds.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = ViewIds.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      return new ItemMyAttentionBinding((LinearLayout) rootView, ivAvatar, tvNickName, llAttention, ivAttention, tvAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
