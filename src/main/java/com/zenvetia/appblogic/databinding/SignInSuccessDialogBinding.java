/*
 * Binds the sign_in_success_dialog layout, keeping its root plus the ivClose and tvScore views as
 * typed fields. Callers inflate through either inflate overload or pass an existing root to bind.
 * bind checks four ids in order and throws on the first one missing, so a layout that lacks any of
 * them cannot produce a binding.
 */
package com.zenvetia.appblogic.databinding;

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

public final class SignInSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvScore;

  private SignInSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvScore, @NonNull TextView tvSuccess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and no attaching; this class names
   * that overload inflate, where the other bindings here call it inflateWithParent.
   */
  @NonNull
  public static SignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based LayoutParams and
    // still returns the dialog's own root; attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(LayoutIds.sign_in_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSuccessDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    // Checks run in the order iv_close, tv_score, tv_success, tv_title; id holds the last id
    // tried, and that is the one named in the exception.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; that cast runs only after all four views are found.
      return new SignInSuccessDialogBinding((ConstraintLayout) rootView, ivClose, tvScore,
          tvSuccess, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
