/*
 * Wraps the home VIP header with view binding, exposing an image, title and subtitle texts, and a
 * content layout. bind looks up four children by id and stops at the first one missing. The
 * content layout needs no lookup because it is the root itself.
 */
package com.zenvetia.module.bbs.databinding;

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

public final class HeaderHomeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView skuImage;

  /**
   * This is the same object as getRoot(), because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private HeaderHomeVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonGo,
      @NonNull ImageView skuImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.skuImage = skuImage;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.header_home_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The go button must exist for bind to succeed, even though no field keeps it.
      id = ViewIds.btn_go;
      TextView buttonGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      id = ViewIds.iv_sku;
      ImageView skuImage = ViewBindings.findChildViewById(rootView, id);
      if (skuImage == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it can never cause the missing-view error,
      // and id is not updated here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast twice, so a root that is not a ConstraintLayout throws at the earlier
      // cast.
      return new HeaderHomeVipBinding((ConstraintLayout) rootView, buttonGo, skuImage,
          contentLayout, subtitleText, titleText);
    }
    // Example: if tv_subtitle is absent, id was last set to that id, so its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
