/*
 * Gathers the three child views of the share-course image dialog layout into one holder whose root
 * is a LinearLayout. Both inflate methods end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up codeImage, closeView and saveView in that order and throws on
 * the first one not found, so any instance it returns has every field set.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * View binding for layout bf_dialog_share_course_create_img.
 */
public final class BfDialogShareCourseCreateImgBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView codeImage;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView saveView;

  private BfDialogShareCourseCreateImgBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView codeImage, @NonNull ImageView closeView, @NonNull TextView saveView) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.closeView = closeView;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogShareCourseCreateImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogShareCourseCreateImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lends its layout parameters here, and the
    // addView below does the attaching.
    View root = inflater.inflate(LayoutIds.bf_dialog_share_course_create_img, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogShareCourseCreateImgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the first missing
    // view.
    missingId: {
      id = ViewIds.code_image;
      SimpleDraweeView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = ViewIds.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ViewIds.save_view;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new BfDialogShareCourseCreateImgBinding((LinearLayout) rootView, codeImage, closeView, saveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
