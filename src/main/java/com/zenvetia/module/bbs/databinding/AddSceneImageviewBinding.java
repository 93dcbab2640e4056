/*
 * Wraps add_scene_imageview, a FrameLayout holding a CropImageView and a plain ImageView. The
 * inflate overloads produce the root view and pass it to bind, which finds the crop view first and
 * then the picture view. The first lookup that returns null aborts construction with an exception
 * naming that id.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetia.calligraphy.cropper.CropImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for add_scene_imageview.
 */
public final class AddSceneImageviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivPicture;

  private AddSceneImageviewBinding(@NonNull FrameLayout rootView, @NonNull CropImageView cropImageView, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSceneImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSceneImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the view is not added twice, and attachToParent decides on a
    // manual addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.add_scene_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSceneImageviewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets either failed lookup jump straight to the error path with id still
    // holding the id that failed.
    missingId: {
      id = ViewIds.crop_image_view;
      // findChildViewById searches below rootView for the crop_image_view id, and the result is
      // typed as CropImageView.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast to FrameLayout, which throws for any other root
      // type.
      return new AddSceneImageviewBinding((FrameLayout) rootView, cropImageView, ivPicture);
    }
    // Builds the readable resource name for the failing id before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
