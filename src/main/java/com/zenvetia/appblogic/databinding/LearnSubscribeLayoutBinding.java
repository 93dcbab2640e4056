/*
 * Holds typed references to the tv_subscribe text view and iv_close image view of the
 * learn_subscribe_layout layout, under a LinearLayout root. inflate feeds the inflated root to
 * bind, which finds the two children in that order and throws naming the first one missing.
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


/**
 * Binds learn_subscribe_layout.
 */
public final class LearnSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LearnSubscribeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubscribe, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvSubscribe = tvSubscribe;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when asked, which requires parent
   * to be non-null.
   */
  @NonNull
  public static LearnSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_subscribe is checked first, so when both ids are missing the exception names only
   * tv_subscribe.
   */
  @NonNull
  public static LearnSubscribeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new LearnSubscribeLayoutBinding((LinearLayout) rootView, tvSubscribe, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
