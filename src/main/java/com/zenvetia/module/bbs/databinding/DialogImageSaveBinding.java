/*
 * Wraps dialog_image_save, whose root is a LinearLayout holding a close image and two text
 * buttons. inflate builds the tree and calls bind, which finds the three children by ID in a fixed
 * order. bind returns a binding only when all three exist, and otherwise throws
 * NullPointerException naming the first missing ID. Each call yields a new instance holding only
 * these view references.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for dialog_image_save.
 */
public final class DialogImageSaveBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hdButton;

  @NonNull
  public final TextView fhdButton;

  private DialogImageSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView hdButton, @NonNull TextView fhdButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hdButton = hdButton;
    this.fhdButton = fhdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The root is attached here only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_image_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSaveBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found, for
    // example btn_hd when the close button exists but btn_hd does not.
    int id;
    missingId: {
      id = ViewIds.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.btn_hd;
      TextView hdButton = ViewBindings.findChildViewById(rootView, id);
      if (hdButton == null) {
        break missingId;
      }

      id = ViewIds.btn_fhd;
      TextView fhdButton = ViewBindings.findChildViewById(rootView, id);
      if (fhdButton == null) {
        break missingId;
      }

      return new DialogImageSaveBinding((LinearLayout) rootView, closeButton, hdButton, fhdButton);
    }
    // Only reached by a break. The resource name makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
