/*
 * Binds the no_network_wrap layout, which uses the same child ids as no_network under a
 * LinearLayout root. bind checks that the refresh button, the picture and the tips text exist, in
 * that order. The binding exposes only the root through getRoot, so callers who want a child must
 * find it from there. Inflation and binding follow the same path as the other bindings here:
 * inflate, attach if asked, then bind.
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

public final class NoNetworkWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private NoNetworkWrapBinding(@NonNull LinearLayout root,
      @NonNull Button btnNoNetworkRefresh, @NonNull ImageView ivNoNetworkPicture,
      @NonNull LinearLayout llContainer, @NonNull TextView tvNoNetworkTips) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoNetworkWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added to
    // the parent afterwards, which throws if parent is null.
    View root = inflater.inflate(LayoutIds.no_network_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkWrapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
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

      LinearLayout llContainer = (LinearLayout) rootView;
      id = ViewIds.tv_no_network_tips;
      TextView tvNoNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkTips == null) {
        break missingId;
      }

      return new NoNetworkWrapBinding((LinearLayout) rootView, btnNoNetworkRefresh,
          ivNoNetworkPicture, llContainer, tvNoNetworkTips);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message.
    // For example, when only the tips text is absent, the message names the tips text's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
