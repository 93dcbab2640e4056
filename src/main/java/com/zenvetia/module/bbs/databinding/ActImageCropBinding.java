/*
 * Holds the views of the image crop layout: the title bar as its own binding, the crop view, a tab
 * strip, a pager and a next button. inflate creates the layout and passes it to bind. bind looks
 * up each required view by id and builds the binding only when all of them are found; otherwise it
 * throws an exception naming the first missing id.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.calligraphy.cropper.CropImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for act_image_crop.
 */
public final class ActImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPicTitleBarBinding titleBar;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView nextButton;

  private ActImageCropBinding(@NonNull LinearLayout rootView, @NonNull LayoutPicTitleBarBinding titleBar, @NonNull CropImageView cropImageView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cropImageView = cropImageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; when asked, the root
    // is added to the parent afterwards.
    View root = inflater.inflate(LayoutIds.act_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImageCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // view that wasn't found.
    missingId: {
      id = ViewIds.layout_title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is an included layout, so it gets its own binding built from the view that
      // was found.
      LayoutPicTitleBarBinding titleBar = LayoutPicTitleBarBinding.bind(titleBarView);

      id = ViewIds.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActImageCropBinding((LinearLayout) rootView, titleBar, cropImageView, tabLayout, viewPager, nextButton);
    }
    // The id's resource name goes into the message; for example, a missing next button reports the
    // full name of btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
