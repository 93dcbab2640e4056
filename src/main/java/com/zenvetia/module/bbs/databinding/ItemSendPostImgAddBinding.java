/*
 * Binds the item_send_post_img_add layout, a ConstraintLayout that must contain an add-image
 * ImageView and a TextView. bind checks both children by id before building the binding, which
 * exposes the root through getRoot.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemSendPostImgAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSendPostImgAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImgAdd, @NonNull TextView itemImgText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendPostImgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendPostImgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false stops inflate from attaching; the addView below does that only when asked.
    View root = inflater.inflate(LayoutIds.item_send_post_img_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendPostImgAddBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order, image then text. id is updated before each lookup, so the
    // error names the first one that is missing.
    missingId: {
      id = ViewIds.item_img_add;
      ImageView itemImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemImgAdd == null) {
        break missingId;
      }

      id = ViewIds.item_img_text;
      TextView itemImgText = ViewBindings.findChildViewById(rootView, id);
      if (itemImgText == null) {
        break missingId;
      }

      return new ItemSendPostImgAddBinding((ConstraintLayout) rootView, itemImgAdd, itemImgText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
