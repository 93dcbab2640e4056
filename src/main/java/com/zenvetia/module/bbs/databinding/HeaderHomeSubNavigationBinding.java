/*
 * Wraps the home sub-navigation header with view binding, exposing a sort list and an interaction
 * image. inflate builds the view tree and hands it to bind. bind looks both children up by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderHomeSubNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sortRecycler;

  @NonNull
  public final ImageView interactImage;

  private HeaderHomeSubNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sortRecycler, @NonNull ImageView interactImage) {
    this.rootView = rootView;
    this.sortRecycler = sortRecycler;
    this.interactImage = interactImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeSubNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeSubNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.header_home_sub_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeSubNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sort list is found by recycler_sort2, and the image that follows by user_interect.
      id = ViewIds.recycler_sort2;
      RecyclerView sortRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sortRecycler == null) {
        break missingId;
      }

      id = ViewIds.user_interect;
      ImageView interactImage = ViewBindings.findChildViewById(rootView, id);
      if (interactImage == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout or this throws.
      return new HeaderHomeSubNavigationBinding((ConstraintLayout) rootView, sortRecycler,
          interactImage);
    }
    // id still holds the id whose lookup returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
