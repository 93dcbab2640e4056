/*
 * Binds the make-picture main layout: bind looks up nine required children by id in a fixed order
 * and throws on the first missing one, and the constructor keeps six of them as public fields.
 * Several field names differ from their ids; for example, backButton comes from
 * actionbarButtonBack and albumButton from button_album, so search by id when tracing a view back
 * to the layout. Both inflate overloads end in bind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMakePicMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout albumButton;

  @NonNull
  public final FrameLayout cameraButton;

  @NonNull
  public final FrameLayout mateWorksButton;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Receives all nine views that were found. Those without a field here are still required by
   * bind.
   */
  private ActivityMakePicMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView actionbarTitle, @NonNull Banner banner,
      @NonNull FrameLayout albumButton, @NonNull FrameLayout cameraButton,
      @NonNull FrameLayout mateWorksButton, @NonNull IndicatorView indicator,
      @NonNull ImageView newWorksImage, @NonNull RelativeLayout layoutToolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.banner = banner;
    this.albumButton = albumButton;
    this.cameraButton = cameraButton;
    this.mateWorksButton = mateWorksButton;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePicMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is added to parent
    // afterwards, and parent must then not be null.
    View root = inflater.inflate(LayoutIds.activity_make_pic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePicMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.actionbarButtonBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // actionbarTitle must exist even though it ends up in no field; if it is absent, the whole
      // bind fails.
      id = ViewIds.actionbarTitle;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = ViewIds.banner;
      // Banner and IndicatorView come from the pager2banner library and are found the same way as
      // the framework views.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.button_album;
      FrameLayout albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = ViewIds.button_camera;
      FrameLayout cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ViewIds.button_mate_works;
      FrameLayout mateWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (mateWorksButton == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Like the title, iv_new_works and layout_toolbar must be present for bind to succeed.
      id = ViewIds.iv_new_works;
      ImageView newWorksImage = ViewBindings.findChildViewById(rootView, id);
      if (newWorksImage == null) {
        break missingId;
      }

      id = ViewIds.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type (three FrameLayouts, two ImageViews), so a swap would still compile.
      return new ActivityMakePicMainBinding((ConstraintLayout) rootView, backButton,
          actionbarTitle, banner, albumButton, cameraButton, mateWorksButton, indicator,
          newWorksImage, layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource of whichever id was being looked up when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
