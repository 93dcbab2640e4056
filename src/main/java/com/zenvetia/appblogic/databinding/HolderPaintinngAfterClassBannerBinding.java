/*
 * Binds holder_paintinng_after_class_banner, a FrameLayout root with one required image view.
 * inflate builds the tree and passes its root to bind. bind finds the image by id and keeps both
 * in final fields, or throws naming the id if it is absent.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds holder_paintinng_after_class_banner.
 */
public final class HolderPaintinngAfterClassBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private HolderPaintinngAfterClassBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPaintinngAfterClassBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPaintinngAfterClassBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind while a non-null parent lends layout
    // params; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.holder_paintinng_after_class_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPaintinngAfterClassBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // With a single lookup, a failure report can only name image; the root must be a FrameLayout
      // or the cast throws ClassCastException.
      return new HolderPaintinngAfterClassBannerBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
