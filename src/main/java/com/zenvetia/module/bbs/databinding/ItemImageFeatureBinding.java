/*
 * Holds the views of an inflated item_image_feature tree, a LinearLayout root with an image child
 * and a text child, as final fields. Both inflate methods end in bind, and bind can also wrap a
 * root inflated elsewhere. Each child is looked up once there, so callers reach the views without
 * searching again.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for item_image_feature.
 */
public final class ItemImageFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeature;

  @NonNull
  public final TextView tvFeature;

  private ItemImageFeatureBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFeature, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attachment happens below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_image_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFeatureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first child that was not found,
    // and the message below names that view.
    missingId: {
      id = ViewIds.iv_feature;
      AppCompatImageView ivFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = ViewIds.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      return new ItemImageFeatureBinding((LinearLayout) rootView, ivFeature, tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
