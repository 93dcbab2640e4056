/*
 * Gives typed access to the muse floating window layout: a drawee cover image plus play and close
 * image views. bind finds the three children in the order cover, play, close, and stops at the
 * first one that is absent, reporting its id. Both inflate overloads inflate the layout and then
 * defer to bind. The binding keeps no other state.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutMuseFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView closeButton;

  private LayoutMuseFloatingWindowBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView coverImage, @NonNull ImageView playButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMuseFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMuseFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.layout_muse_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMuseFloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cover_image;
      // The result is typed by the declared local, so the view with this id must be a
      // SimpleDraweeView or the assignment fails with a ClassCastException.
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LayoutMuseFloatingWindowBinding((LinearLayout) rootView, coverImage, playButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
