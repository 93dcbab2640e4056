/*
 * Wraps the banner layout, whose root must be a FrameLayout with children carrying the btn_make
 * and iv_pic ids. bind looks each child up in turn and constructs the binding only when both are
 * found. inflate inflates without attaching and then adds the view to the parent itself when
 * attachToParent is true.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class AdapterMakePicBannerBinding implements ViewBinding {

  @NonNull
  public final ImageView picImage;

  @NonNull
  private final FrameLayout root;

  private AdapterMakePicBannerBinding(@NonNull FrameLayout root, @NonNull TextView btnMake,
                                      @NonNull ImageView picImage) {
    this.root = root;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterMakePicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMakePicBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.adapter_make_pic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMakePicBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing child. A break leaves id holding the
    // resource id that was not found, and the code after the block turns it into a resource name
    // for the exception message.
    missingId: {
      id = ViewIds.btn_make;
      TextView btnMake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = ViewIds.iv_pic;
      ImageView picImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed; the cast fails if the layout root is
      // not a FrameLayout.
      return new AdapterMakePicBannerBinding((FrameLayout) rootView, btnMake, picImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
