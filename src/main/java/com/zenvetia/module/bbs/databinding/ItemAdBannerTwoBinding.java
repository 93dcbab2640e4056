/*
 * Holds the two-ad banner item: a LinearLayout root with two image views, iv_ad_one and iv_ad_two.
 * Both inflate overloads end in bind, which finds the two children in that order. It builds the
 * binding only when both exist, and otherwise throws a NullPointerException naming the first
 * missing id.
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
 * Binding for item_ad_banner_two.
 */
public final class ItemAdBannerTwoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAdOne;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAdTwo;

  private ItemAdBannerTwoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.facebook.drawee.view.SimpleDraweeView ivAdOne, @NonNull com.facebook.drawee.view.SimpleDraweeView ivAdTwo) {
    this.rootView = rootView;
    this.ivAdOne = ivAdOne;
    this.ivAdTwo = ivAdTwo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_ad_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerTwoBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the error below names the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_ad_one;
      com.facebook.drawee.view.SimpleDraweeView ivAdOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAdOne == null) {
        break missingId;
      }

      // Reached only after iv_ad_one was found, so if both are missing the message names
      // iv_ad_one.
      id = ViewIds.iv_ad_two;
      com.facebook.drawee.view.SimpleDraweeView ivAdTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new ItemAdBannerTwoBinding((android.widget.LinearLayout) rootView, ivAdOne, ivAdTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
