/*
 * Binds the no_network layout: a LinearLayout root that holds a refresh button, a picture and a
 * tips text. inflate loads the layout and hands the root to bind. bind looks the three children up
 * in a fixed order and stores them in public final fields, so callers can use them directly, for
 * example to set a click listener on the refresh button. If a child is missing, bind throws a
 * NullPointerException that names the first missing id.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class NoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Set once in the constructor from bind's lookup, and never null in a binding that bind returns.
   */
  @NonNull
  public final Button btnNoNetworkRefresh;

  @NonNull
  public final ImageView ivNoNetworkPicture;

  @NonNull
  public final TextView tvNoNetworkTips;

  private NoNetworkBinding(@NonNull LinearLayout root, @NonNull Button btnNoNetworkRefresh,
      @NonNull ImageView ivNoNetworkPicture, @NonNull LinearLayout llContainer,
      @NonNull TextView tvNoNetworkTips) {
    this.root = root;
    this.btnNoNetworkRefresh = btnNoNetworkRefresh;
    this.ivNoNetworkPicture = ivNoNetworkPicture;
    this.tvNoNetworkTips = tvNoNetworkTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run button, then picture, then tips. If both the picture and the tips are absent,
    // the message names only the picture's resource, because the block is left at the first
    // failure.
    missingId: {
      id = ViewIds.btn_no_network_refresh;
      Button btnNoNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnNoNetworkRefresh == null) {
        break missingId;
      }

      id = ViewIds.iv_no_network_picture;
      ImageView ivNoNetworkPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetworkPicture == null) {
        break missingId;
      }

      // This cast comes after two lookups. A root that is not a LinearLayout and also lacks the
      // button therefore reports the missing id rather than a ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;
      id = ViewIds.tv_no_network_tips;
      TextView tvNoNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkTips == null) {
        break missingId;
      }

      return new NoNetworkBinding((LinearLayout) rootView, btnNoNetworkRefresh, ivNoNetworkPicture,
          llContainer, tvNoNetworkTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
