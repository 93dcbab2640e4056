/*
 * Binds holder_paintinng_before_class: a LinearLayout root with a Fresco image and three text
 * views. inflate builds the tree and passes its root to bind. bind looks up the four ids in order
 * and builds the holder only when all of them resolve; callers then read the public final fields.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds holder_paintinng_before_class.
 */
public final class HolderPaintinngBeforeClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco SimpleDraweeView; bind needs the view under painting_image to be of that class.
   */
  @NonNull
  public final SimpleDraweeView paintingImage;

  @NonNull
  public final TextView paintingName;

  @NonNull
  public final TextView paintingAuthor;

  @NonNull
  public final TextView paintingTime;

  /**
   * The three text-view arguments share a type, so passing name, author and time in another order
   * would compile yet wire the wrong views.
   */
  private HolderPaintinngBeforeClassBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView paintingImage, @NonNull TextView paintingName, @NonNull TextView paintingAuthor, @NonNull TextView paintingTime) {
    this.rootView = rootView;
    this.paintingImage = paintingImage;
    this.paintingName = paintingName;
    this.paintingAuthor = paintingAuthor;
    this.paintingTime = paintingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPaintinngBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPaintinngBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root, not the parent, which bind requires; a
    // non-null parent still lends its layout params.
    View root = inflater.inflate(LayoutIds.holder_paintinng_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPaintinngBeforeClassBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming it: if painting_author is missing,
    // painting_image and painting_name resolve, the message names painting_author, and
    // painting_time is never checked.
    missingId: {
      id = ViewIds.painting_image;
      SimpleDraweeView paintingImage = ViewBindings.findChildViewById(rootView, id);
      if (paintingImage == null) {
        break missingId;
      }

      id = ViewIds.painting_name;
      TextView paintingName = ViewBindings.findChildViewById(rootView, id);
      if (paintingName == null) {
        break missingId;
      }

      id = ViewIds.painting_author;
      TextView paintingAuthor = ViewBindings.findChildViewById(rootView, id);
      if (paintingAuthor == null) {
        break missingId;
      }

      id = ViewIds.painting_time;
      TextView paintingTime = ViewBindings.findChildViewById(rootView, id);
      if (paintingTime == null) {
        break missingId;
      }

      return new HolderPaintinngBeforeClassBinding((LinearLayout) rootView, paintingImage, paintingName, paintingAuthor, paintingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
