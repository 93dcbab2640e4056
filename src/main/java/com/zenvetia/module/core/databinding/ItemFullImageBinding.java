/*
 * Gives typed access to the single ImageView of a picture item whose root is a FrameLayout.
 * inflate reads the layout unattached, adds it to the parent only when asked and passes the root
 * to bind. bind finds the image by id or throws, naming the missing id.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binds the item_full_image layout: one full-width picture.
 */
public final class ItemFullImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemFullImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate lets the check below do it once; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemFullImageBinding((FrameLayout) rootView, imageView);
    }
    // Reached only by the break, with id still holding the image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
