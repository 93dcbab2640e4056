/*
 * Inflates or wraps the VIP warning dialog layout and builds a binding only when its description
 * and title texts, action button, close image and top image all exist. The action button and close
 * image are kept as public fields for callers to wire up. The other three views are only checked
 * by bind. Both inflate overloads end in bind, and getRoot returns the ConstraintLayout root.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class BfVipWarnDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from a lookup that bind has already checked for null.
   */
  @NonNull
  public final AppCompatButton bfVipWarnButton;

  /**
   * This is the close image; like the button, it is non-null once the binding exists.
   */
  @NonNull
  public final ImageView bfVipWarnClose;

  /**
   * Of the five views passed in, only the button and close image are stored. bind calls this only
   * after all five are found.
   */
  private BfVipWarnDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bfVipDesc, @NonNull AppCompatTextView bfVipTitle,
      @NonNull AppCompatButton bfVipWarnButton, @NonNull ImageView bfVipWarnClose,
      @NonNull SimpleDraweeView bfVipWarnTop) {
    this.rootView = rootView;
    this.bfVipWarnButton = bfVipWarnButton;
    this.bfVipWarnClose = bfVipWarnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfVipWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while a non-null parent still provides layout
    // params; adding is handled separately below.
    View root = inflater.inflate(LayoutIds.bf_vip_warn_dialog, parent, false);
    // parent.addView is called directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfVipWarnDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // The first absent id in lookup order is the one reported. A layout missing both bf_vip_title
    // and bf_vip_warn_top fails on bf_vip_title.
    missingId: {
      id = ViewIds.bf_vip_desc;
      AppCompatTextView bfVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (bfVipDesc == null) {
        break missingId;
      }

      id = ViewIds.bf_vip_title;
      AppCompatTextView bfVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (bfVipTitle == null) {
        break missingId;
      }

      id = ViewIds.bf_vip_warn_button;
      AppCompatButton bfVipWarnButton = ViewBindings.findChildViewById(rootView, id);
      if (bfVipWarnButton == null) {
        break missingId;
      }

      id = ViewIds.bf_vip_warn_close;
      ImageView bfVipWarnClose = ViewBindings.findChildViewById(rootView, id);
      if (bfVipWarnClose == null) {
        break missingId;
      }

      id = ViewIds.bf_vip_warn_top;
      // The top image must be a Fresco SimpleDraweeView for the typed lookup to yield it.
      SimpleDraweeView bfVipWarnTop = ViewBindings.findChildViewById(rootView, id);
      if (bfVipWarnTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after all five checks
      // pass.
      return new BfVipWarnDialogBinding((ConstraintLayout) rootView, bfVipDesc, bfVipTitle,
          bfVipWarnButton, bfVipWarnClose, bfVipWarnTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
