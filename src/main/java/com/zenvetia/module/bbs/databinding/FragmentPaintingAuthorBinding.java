/*
 * Binds the views of the painting author layout: a ConstraintLayout root holding a left and a
 * right recycler view. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the two recycler views by id and either builds the binding or throws, naming the id it
 * could not find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentPaintingAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final RecyclerView rightRecycler;

  private FragmentPaintingAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView leftRecycler, @NonNull RecyclerView rightRecycler) {
    this.rootView = rootView;
    this.leftRecycler = leftRecycler;
    this.rightRecycler = rightRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintingAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the returned root must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintingAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. With attachToParent true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_painting_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaintingAuthorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The left recycler view is looked up first. If both are missing, only recycler_left is
      // reported, because the break happens before the right lookup.
      id = ViewIds.recycler_left;
      RecyclerView leftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftRecycler == null) {
        break missingId;
      }

      id = ViewIds.recycler_right;
      // findChildViewById returns null when no view under the root has this id, and id already
      // holds recycler_right for the error.
      RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentPaintingAuthorBinding((ConstraintLayout) rootView, leftRecycler,
          rightRecycler);
    }
    // Reached only by a break, so id is always the lookup that failed, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
