/*
 * Wraps the item_post_label layout, whose root view is itself a TextView, in a ViewBinding.
 * inflate creates that view and hands it to bind, which casts it and keeps it for getRoot.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemPostLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPostLabelBinding(@NonNull TextView rootView, @NonNull TextView itemTx) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view its layout params but leaves attaching to
    // the addView below, which runs only when attachToParent is set and then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_post_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up, and the cast throws ClassCastException if the view
    // passed in is not a TextView.
    TextView itemTx = (TextView) rootView;

    return new ItemPostLabelBinding((TextView) rootView, itemTx);
  }
}
