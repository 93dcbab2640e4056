/*
 * View binding for the integral tips dialog, holding its root LinearLayout, a close icon, a title
 * and a confirm text. Both inflate methods end in bind. bind looks up the three children in order
 * and constructs the binding only when all of them are found. If one is absent, bind throws a
 * NullPointerException carrying that id's resource name.
 */
package com.zenvetia.appblogic.databinding;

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

public final class IntegralTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  private IntegralTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, suitable for use as the dialog's content.
    return rootView;
  }

  @NonNull
  public static IntegralTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the method returns the dialog root rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.integral_tips_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent has to be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup jumps out with id still naming the view that was not
    // found.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout makes the cast
      // throw.
      return new IntegralTipsDialogBinding((LinearLayout) rootView, ivClose, tvTitle, tvConfirm);
    }
    // Maps the failing id to its resource name; a layout without the title, for example, is
    // reported as the tv_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
