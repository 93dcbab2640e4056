/*
 * Binds item_mall_spu: a ConstraintLayout root holding a tint View, a title TextView, a more
 * TextView and a RecyclerView. inflate builds the tree and passes it to bind. bind resolves four
 * ids in the order tint_view, title_text, more_button, recycler_view and stops at the first one
 * that is missing. The exception message carries that id's resource name, so a layout lacking a
 * view fails at bind time.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of item_mall_spu. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallSpuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tintView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemMallSpuBinding(@NonNull ConstraintLayout rootView, @NonNull View tintView, @NonNull TextView titleText, @NonNull TextView moreButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tintView = tintView;
    this.titleText = titleText;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallSpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallSpuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching is manual below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_mall_spu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallSpuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tint_view;
      // tintView is typed as plain View, so a view of any class with this id satisfies the lookup.
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }
      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new ItemMallSpuBinding((ConstraintLayout) rootView, tintView, titleText, moreButton, recyclerView);
    }
    // getResourceName turns the numeric id into a package:type/name string. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
