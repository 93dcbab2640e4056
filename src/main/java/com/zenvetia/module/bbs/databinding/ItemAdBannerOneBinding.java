/*
 * Holds the single-ad banner item: a FrameLayout root with one image view for the ad. Inflation
 * and binding follow the same path as the other item bindings here. The layout is inflated
 * detached and optionally added to the parent. bind then looks up iv_ad and throws a
 * NullPointerException naming it if it is absent.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for item_ad_banner_one.
 */
public final class ItemAdBannerOneBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAd;

  private ItemAdBannerOneBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.facebook.drawee.view.SimpleDraweeView ivAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_ad_banner_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_ad;
      com.facebook.drawee.view.SimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ItemAdBannerOneBinding((android.widget.FrameLayout) rootView, ivAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
