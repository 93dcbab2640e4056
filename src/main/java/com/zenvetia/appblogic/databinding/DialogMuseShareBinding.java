/*
 * Typed handle to dialog_muse_share: an image container FrameLayout with a content drawee, title,
 * subtitle and content texts, a code drawee, a close icon, and circle, timeline and gallery-save
 * text actions. Views are bound by id in the order the fields are declared and exposed as final
 * references that are never null. Any missing child makes bind throw before a binding exists.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogMuseShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final SimpleDraweeView sdImgContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final SimpleDraweeView ivCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView shareCircle;

  @NonNull
  public final TextView shareTimeline;

  @NonNull
  public final TextView saveGallery;

  private DialogMuseShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImgContainer, @NonNull SimpleDraweeView sdImgContent, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvContent, @NonNull SimpleDraweeView ivCode, @NonNull ImageView ivClose, @NonNull TextView shareCircle, @NonNull TextView shareTimeline, @NonNull TextView saveGallery) {
    this.rootView = rootView;
    this.flImgContainer = flImgContainer;
    this.sdImgContent = sdImgContent;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvContent = tvContent;
    this.ivCode = ivCode;
    this.ivClose = ivClose;
    this.shareCircle = shareCircle;
    this.shareTimeline = shareTimeline;
    this.saveGallery = saveGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMuseShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMuseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params here; attaching is a separate step, and bind sees the same
    // inflated tree either way.
    View root = inflater.inflate(LayoutIds.dialog_muse_share, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMuseShareBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; the code after the block runs only on failure.
    missingId: {
      id = ViewIds.fl_img_container;
      // Lookups start at the image container and end at save_gallery; the first null stops the
      // scan.
      FrameLayout flImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = ViewIds.sd_img_content;
      SimpleDraweeView sdImgContent = ViewBindings.findChildViewById(rootView, id);
      if (sdImgContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.iv_code;
      // iv_code is cast to SimpleDraweeView like sd_img_content, while iv_close below is a plain
      // ImageView; a type mismatch under either id throws ClassCastException.
      SimpleDraweeView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.share_circle;
      TextView shareCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareCircle == null) {
        break missingId;
      }

      id = ViewIds.share_timeline;
      TextView shareTimeline = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeline == null) {
        break missingId;
      }

      id = ViewIds.save_gallery;
      TextView saveGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveGallery == null) {
        break missingId;
      }

      // All ten children are resolved, and the root is cast to LinearLayout to match getRoot's
      // return type.
      return new DialogMuseShareBinding((LinearLayout) rootView, flImgContainer, sdImgContent, tvTitle, tvSubTitle, tvContent, ivCode, ivClose, shareCircle, shareTimeline, saveGallery);
    }
    // Example: a layout lacking share_timeline passes eight lookups, fails the ninth, and the
    // message names share_timeline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
