/*
 * Binds an item_main_tab view whose FrameLayout root holds an image and a title. Either inflate
 * method builds the tree and hands it to bind. bind requires item_tab_img and then item_tab_title,
 * and throws NullPointerException with the resource name of the first one missing.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemTabImg;

  @NonNull
  public final TextView itemTabTitle;

  /**
   * Called only by bind once both children are found.
   */
  private ItemMainTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemTabImg, @NonNull TextView itemTabTitle) {
    this.rootView = rootView;
    this.itemTabImg = itemTabImg;
    this.itemTabTitle = itemTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only shapes LayoutParams, and addView below needs it
    // non-null.
    View root = inflater.inflate(LayoutIds.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the missing id here.
    int id;
    missingId: {
      id = ViewIds.item_tab_img;
      ImageView itemTabImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTabImg == null) {
        break missingId;
      }

      id = ViewIds.item_tab_title;
      TextView itemTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTabTitle == null) {
        break missingId;
      }


      // ClassCastException if the root is not a FrameLayout.
      return new ItemMainTabBinding((FrameLayout) rootView, itemTabImg, itemTabTitle);
    }
    // Full resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
