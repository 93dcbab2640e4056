/*
 * Wraps the dialog_homework_poster layout with typed, final fields for its root and twelve child
 * views. Both inflate overloads end in bind, which looks up each child by ID in a fixed order and
 * builds the binding only if all twelve are found. The first missing view ends the lookup, and
 * bind throws a NullPointerException whose message carries that view's resource name. Callers get
 * a new instance on every inflate or bind and then fill and wire the views through the public
 * fields. The binding holds no state beyond these references.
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
 * Holds the views of dialog_homework_poster.
 */
public final class DialogHomeworkPosterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to FrameLayout, so a layout with any other top
   * element fails there with ClassCastException, even after all twelve children have been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivSkuTypeLabel;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivBottomBcg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, and reached only from bind once every lookup has succeeded. That is why each field
   * can be marked non-null.
   */
  private DialogHomeworkPosterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerView, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvDate, @NonNull ImageView ivSkuTypeLabel, @NonNull ImageView ivPicture, @NonNull EditText etContent, @NonNull TextView tvContent, @NonNull ImageView ivQrcode, @NonNull ImageView ivBottomBcg, @NonNull ImageView ivClose, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvDate = tvDate;
    this.ivSkuTypeLabel = ivSkuTypeLabel;
    this.ivPicture = ivPicture;
    this.etContent = etContent;
    this.tvContent = tvContent;
    this.ivQrcode = ivQrcode;
    this.ivBottomBcg = ivBottomBcg;
    this.ivClose = ivClose;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no parent, which suits content set into a dialog
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself. The parent still lets the
    // inflater derive layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.dialog_homework_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkPosterBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break it identifies the first view that was
    // absent.
    int id;
    missingId: {
      id = ViewIds.layout_container_view;
      // Searches below rootView. The order of these twelve steps decides which ID is reported:
      // with both iv_picture and tv_share absent, the break happens at iv_picture and only that
      // name appears in the message.
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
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
      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = ViewIds.iv_sku_type_label;
      ImageView ivSkuTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuTypeLabel == null) {
        break missingId;
      }
      id = ViewIds.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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
      id = ViewIds.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }
      id = ViewIds.iv_bottom_bcg;
      ImageView ivBottomBcg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBcg == null) {
        break missingId;
      }
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned views.
      return new DialogHomeworkPosterBinding((FrameLayout) rootView, containerView, ivAvatar, tvUserName, tvDate, ivSkuTypeLabel, ivPicture, etContent, tvContent, ivQrcode, ivBottomBcg, ivClose, tvShare);
    }
    // Resolves the failed ID to its resource name for a readable message. Execution reaches this
    // only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
