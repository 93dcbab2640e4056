/*
 * Holds the views of the save-and-share layout: the title bar binding, the image view and four
 * buttons for saving to the album, sharing to homework, sharing to the community and making a new
 * one. inflate builds the layout and hands it to bind. bind finds each view by id in order and
 * creates the binding only when none is missing; the first missing id stops the search with an
 * exception that names it.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for act_image_save_share.
 */
public final class ActImageSaveShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPicTitleBarBinding titleBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView shareHomeworkButton;

  @NonNull
  public final TextView shareCommunityButton;

  @NonNull
  public final TextView newOneButton;

  private ActImageSaveShareBinding(@NonNull LinearLayout rootView, @NonNull LayoutPicTitleBarBinding titleBar, @NonNull ImageView imageView, @NonNull TextView saveButton, @NonNull TextView shareHomeworkButton, @NonNull TextView shareCommunityButton, @NonNull TextView newOneButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imageView = imageView;
    this.saveButton = saveButton;
    this.shareHomeworkButton = shareHomeworkButton;
    this.shareCommunityButton = shareCommunityButton;
    this.newOneButton = newOneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImageSaveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImageSaveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent the root is added afterwards,
    // and bind runs in both cases.
    View root = inflater.inflate(LayoutIds.act_image_save_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImageSaveShareBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so break leaves it pointing at the missing view for
    // the message below.
    missingId: {
      id = ViewIds.layout_title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The included title bar is bound through its own binding class, so its views are reached as
      // fields of titleBar.
      LayoutPicTitleBarBinding titleBar = LayoutPicTitleBarBinding.bind(titleBarView);

      id = ViewIds.iv_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.btn_save_album;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.btn_share_homework;
      TextView shareHomeworkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareHomeworkButton == null) {
        break missingId;
      }

      id = ViewIds.btn_share_community;
      TextView shareCommunityButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCommunityButton == null) {
        break missingId;
      }

      id = ViewIds.btn_new_one;
      TextView newOneButton = ViewBindings.findChildViewById(rootView, id);
      if (newOneButton == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActImageSaveShareBinding((LinearLayout) rootView, titleBar, imageView, saveButton, shareHomeworkButton, shareCommunityButton, newOneButton);
    }
    // getResourceName gives the package:type/name form, so the message names the missing view, for
    // example ending in btn_new_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
