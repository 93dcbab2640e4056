/*
 * Binds the toast_icon layout: a LinearLayout root with a Lottie animation view, an icon
 * background LinearLayout and a tips text. bind checks the three children in that order and throws
 * a NullPointerException naming the first one that is absent. Otherwise it wraps the root, which
 * getRoot returns.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ToastIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ToastIconBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView lavToast,
      @NonNull LinearLayout llToastIconBg, @NonNull TextView tvTips) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent only to get layout params. Attaching is a separate
    // addView, so the same bind path serves both the attached and the unattached case.
    View root = inflater.inflate(LayoutIds.toast_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIconBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Example: if lav_toast is found but ll_toast_icon_bg is missing, id still holds
    // ll_toast_icon_bg when the block is left, and that resource name ends up in the message.
    missingId: {
      id = ViewIds.lav_toast;
      LottieAnimationView lavToast = ViewBindings.findChildViewById(rootView, id);
      if (lavToast == null) {
        break missingId;
      }

      id = ViewIds.ll_toast_icon_bg;
      LinearLayout llToastIconBg = ViewBindings.findChildViewById(rootView, id);
      if (llToastIconBg == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new ToastIconBinding((LinearLayout) rootView, lavToast, llToastIconBg, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
