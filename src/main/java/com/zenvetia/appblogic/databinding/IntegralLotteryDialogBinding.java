/*
 * View binding for the integral lottery dialog layout, holding its root LinearLayout and four
 * required child views. Both inflate methods end in bind. bind looks up each child by id and
 * builds the binding only when every one is found. Otherwise it throws, naming the resource of the
 * first missing id. The fields are fixed after construction, and getRoot returns the inflated
 * root.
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

public final class IntegralLotteryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConsumeIntegral;

  @NonNull
  public final TextView tvPresentIntegral;

  @NonNull
  public final TextView tvAction;

  private IntegralLotteryDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvConsumeIntegral, @NonNull TextView tvPresentIntegral, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConsumeIntegral = tvConsumeIntegral;
    this.tvPresentIntegral = tvPresentIntegral;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so it can be handed straight to a dialog or a
    // parent.
    return rootView;
  }

  @NonNull
  public static IntegralLotteryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralLotteryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself rather than the parent, while the parent still supplies its layout params.
    View root = inflater.inflate(LayoutIds.integral_lottery_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralLotteryDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out to the error path, with id still holding the
    // id that was not found.
    missingId: {
      id = ViewIds.iv_close;
      // Looks among the root's descendants; the four lookups run in order and stop at the first
      // absent view.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_consume_integral;
      TextView tvConsumeIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeIntegral == null) {
        break missingId;
      }

      id = ViewIds.tv_present_integral;
      TextView tvPresentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentIntegral == null) {
        break missingId;
      }

      id = ViewIds.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new IntegralLotteryDialogBinding((LinearLayout) rootView, ivClose, tvConsumeIntegral, tvPresentIntegral, tvAction);
    }
    // Turns the remembered id into its resource name for the message; if the close icon is absent,
    // for example, the message names the iv_close entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
