/*
 * Binds item_picture_frame, a FrameLayout root with one SimpleDraweeView found under ID
 * iv_picture. inflate creates the view tree and calls bind. bind either returns the holder or
 * throws a NullPointerException whose message carries the resource name of the missing ID.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for item_picture_frame.
 */
public final class ItemPictureFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPicture;

  private ItemPictureFrameBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; with attachToRoot false, the FrameLayout root comes
    // back for bind to cast.
    View root = inflater.inflate(LayoutIds.item_picture_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureFrameBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup skip the constructor, and id still holds the ID of iv_picture
    // for the message.
    missingId: {
      id = ViewIds.iv_picture;
      SimpleDraweeView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException.
      return new ItemPictureFrameBinding((FrameLayout) rootView, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
