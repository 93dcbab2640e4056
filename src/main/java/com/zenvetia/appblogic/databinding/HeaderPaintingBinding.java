/*
 * Binds header_painting under a LinearLayout root and exposes four of its child views, all typed
 * as plain View. Both inflate overloads finish in bind. bind checks the four IDs in order and
 * throws on the first one it cannot find, so a returned binding always has all four views.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderPaintingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View loginButton;

  @NonNull
  public final View pictureButton;

  @NonNull
  public final View squareButton;

  @NonNull
  public final View vipIcon;

  private HeaderPaintingBinding(@NonNull LinearLayout rootView, @NonNull View loginButton, @NonNull View pictureButton, @NonNull View squareButton, @NonNull View vipIcon) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.pictureButton = pictureButton;
    this.squareButton = squareButton;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attachToParent true then calls addView on
    // it, so it must be non-null.
    View root = inflater.inflate(LayoutIds.header_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPaintingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so the throw below can name the missing view.
      id = ViewIds.login_button;
      // Each field is typed as View, so only presence is checked here, not the widget class.
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.picture_button;
      View pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      id = ViewIds.square_button;
      View squareButton = ViewBindings.findChildViewById(rootView, id);
      if (squareButton == null) {
        break missingId;
      }

      id = ViewIds.vip_icon;
      View vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Casts the root; the layout's root must be a LinearLayout or this throws
      // ClassCastException.
      return new HeaderPaintingBinding((LinearLayout) rootView, loginButton, pictureButton, squareButton, vipIcon);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
