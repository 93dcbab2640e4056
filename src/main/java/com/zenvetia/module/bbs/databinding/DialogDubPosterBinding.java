/*
 * Wraps the dialog_dub_poster layout so callers reach its views through typed fields. The
 * no-argument inflate delegates to the three-argument inflate, which builds the view tree and
 * hands its root to bind. bind finds ten required child views by ID and passes them, with the
 * root, to the private constructor. The binding keeps no other state, and each inflate or bind
 * call returns a new instance over the given tree. If the layout lacks any of the ten views, or
 * its root is not a FrameLayout, bind throws at once instead of failing at first use.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of dialog_dub_poster.
 */
public final class DialogDubPosterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to this type, so the layout's top element must be a
   * FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnShare;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private DialogDubPosterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout posterLayout, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvTime, @NonNull ImageView ivCover, @NonNull EditText etContent, @NonNull TextView tvContent, @NonNull ImageView ivQrCode, @NonNull ImageView ivClose, @NonNull TextView btnShare) {
    this.rootView = rootView;
    this.posterLayout = posterLayout;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvTime = tvTime;
    this.ivCover = ivCover;
    this.etContent = etContent;
    this.tvContent = tvContent;
    this.ivQrCode = ivQrCode;
    this.ivClose = ivClose;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDubPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDubPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false here, and the root is added by hand below when asked. With attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_dub_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDubPosterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the ID
    // of the view that was not found.
    int id;
    missingId: {
      id = ViewIds.layout_poster;
      // Searches the descendants of rootView. The lookups run in a fixed order and stop at the
      // first miss: a layout lacking tv_time passes three checks, breaks at the fourth and reports
      // tv_time.
      LinearLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = ViewIds.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = ViewIds.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      return new DialogDubPosterBinding((FrameLayout) rootView, posterLayout, ivAvatar, tvUserName, tvTime, ivCover, etContent, tvContent, ivQrCode, ivClose, btnShare);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception message names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
