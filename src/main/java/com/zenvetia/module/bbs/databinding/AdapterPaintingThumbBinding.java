/*
 * Wraps a thumbnail cell whose FrameLayout root holds one required ImageView, which is found by id
 * when binding.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for adapter_painting_thumb.
 */
public final class AdapterPaintingThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once bind returns, since bind throws instead of building a binding without it.
   */
  @NonNull
  public final ImageView ivThumb;

  private AdapterPaintingThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintingThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintingThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; with attachToParent true it must be non-null
    // because the view is added to it here.
    View root = inflater.inflate(LayoutIds.adapter_painting_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintingThumbBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block means the lookup failed, and id still holds the id that was not
    // found, for use in the error message.
    missingId: {
      id = ViewIds.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      return new AdapterPaintingThumbBinding((FrameLayout) rootView, ivThumb);
    }
    // A missing child becomes a NullPointerException naming the resource, rather than a binding
    // with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
