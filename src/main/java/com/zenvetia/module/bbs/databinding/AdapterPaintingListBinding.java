/*
 * Wraps a list section layout: a linear root holding a "more" text view and a RecyclerView.
 * inflate creates the root unattached, adds it when requested and passes it to bind, which finds
 * both children by id and throws naming the first missing one.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for adapter_painting_list.
 */
public final class AdapterPaintingListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView moreView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private AdapterPaintingListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView moreView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaintingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaintingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps LayoutInflater from attaching, so bind always receives the inflated root;
    // the parent only lends layout parameters.
    View root = inflater.inflate(LayoutIds.adapter_painting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaintingListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is more_view then recycler_view, so a missing more_view is reported even when
    // the list is also absent.
    missingId: {
      id = ViewIds.more_view;
      android.widget.TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout.
      return new AdapterPaintingListBinding((android.widget.LinearLayout) rootView, moreView, recyclerView);
    }
    // Resources.getResourceName throws NotFoundException if the id has no name, in which case that
    // exception escapes instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
