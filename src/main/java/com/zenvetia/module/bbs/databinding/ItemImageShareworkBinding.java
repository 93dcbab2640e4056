/*
 * Binds an item_image_sharework tree, a LinearLayout root holding a CheckBox and four TextViews,
 * and exposes them as final fields. Inflation goes through inflate, which hands the new root to
 * bind. bind finds each child by ID in a fixed order and builds the holder only when all five
 * exist; otherwise it throws, naming the first missing one.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for item_image_sharework.
 */
public final class ItemImageShareworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  private ItemImageShareworkBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvContent, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageShareworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageShareworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind receives the item root itself rather than the
    // parent; the parent is used only for layout params, and the optional addView happens
    // separately.
    View root = inflater.inflate(LayoutIds.item_image_sharework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageShareworkBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block each failed lookup breaks out with id still holding the ID just
    // searched; for example, a missing tv_desc leaves id on tv_desc even though cb_item and
    // tv_title were found.
    missingId: {
      id = ViewIds.cb_item;
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemImageShareworkBinding((LinearLayout) rootView, cbItem, tvTitle, tvDesc, tvContent, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
