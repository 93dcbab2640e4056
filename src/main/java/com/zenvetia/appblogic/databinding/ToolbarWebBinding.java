/*
 * Binds the toolbar_web layout, a RelativeLayout root that must contain four views whose ids all
 * carry the toolbar_web_ prefix. The inflate methods inflate the layout and delegate to bind. bind
 * checks toolbar_web_iv_back, toolbar_web_iv_close, toolbar_web_iv_share_button and
 * toolbar_web_tv_title in that order and throws naming the first absent one. When all four are
 * present, it returns a binding that exposes the root through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ToolbarWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ToolbarWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivClose, @NonNull ImageView ivShareButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based LayoutParams while
    // still returning the toolbar's own root for bind; attachToParent may be true only with a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.toolbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = ViewIds.toolbar_web_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.toolbar_web_iv_close;
      // The view at toolbar_web_iv_close is taken as a TextView, not an ImageView; the layout must
      // declare a TextView or subclass there, or this assignment throws ClassCastException.
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.toolbar_web_iv_share_button;
      ImageView ivShareButton = ViewBindings.findChildViewById(rootView, id);
      if (ivShareButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar_web_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast is reached only once all four lookups succeed.
      return new ToolbarWebBinding((RelativeLayout) rootView, ivBack, ivClose, ivShareButton,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
