/*
 * Holds the two child views of the home_ad_dialog layout under a FrameLayout root, found once when
 * bound. inflate always inflates detached and then adds the root to parent itself when asked. bind
 * looks each child up by id and throws, naming the first id it cannot find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for home_ad_dialog: the pop-up ad's picture and its close button.
 */
public final class HomeAdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView adImage;

  @NonNull
  public final ImageView closeButton;

  private HomeAdDialogBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView adImage,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; attaching the root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the addView below is the only attach path.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.home_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error, with id still holding the
    // id that was not found.
    missingId: {
      id = ViewIds.ad_image;
      SimpleDraweeView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new HomeAdDialogBinding((FrameLayout) rootView, adImage, closeButton);
    }
    // getResourceName turns the missing id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
