/*
 * Holds typed references into layout_my_downloading: a tab layout and view pager, a space text, a
 * bottom bar, and select-all and delete texts. inflate creates the tree and passes it to bind.
 * bind looks up all six children by id in a fixed order and either returns the full holder or
 * throws with the resource name of the first child not found. Fields are final, so a holder keeps
 * the same views for its lifetime.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds layout_my_downloading.
 */
public final class LayoutMyDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayoutCourseDownloading;

  @NonNull
  public final ViewPager vpCourseDownloading;

  @NonNull
  public final TextView tvSpaceMyDownloading;

  @NonNull
  public final LinearLayout llBottomCourseDownloading;

  @NonNull
  public final TextView tvAllSelectCourseDownloading;

  @NonNull
  public final TextView tvDeleteCourseDownloading;

  /**
   * Private: bind is the only caller, and it has already checked each argument against null.
   */
  private LayoutMyDownloadingBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayoutCourseDownloading, @NonNull ViewPager vpCourseDownloading, @NonNull TextView tvSpaceMyDownloading, @NonNull LinearLayout llBottomCourseDownloading, @NonNull TextView tvAllSelectCourseDownloading, @NonNull TextView tvDeleteCourseDownloading) {
    this.rootView = rootView;
    this.tablayoutCourseDownloading = tablayoutCourseDownloading;
    this.vpCourseDownloading = vpCourseDownloading;
    this.tvSpaceMyDownloading = tvSpaceMyDownloading;
    this.llBottomCourseDownloading = llBottomCourseDownloading;
    this.tvAllSelectCourseDownloading = tvAllSelectCourseDownloading;
    this.tvDeleteCourseDownloading = tvDeleteCourseDownloading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Adding waits for the check below, which needs parent
    // to be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_my_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break hands the throw the right id. With
    // ll_bottom_course_downloading missing, three checks pass, the fourth breaks, and the
    // select-all and delete texts are never searched.
    missingId: {
      id = ViewIds.tablayout_course_downloading;
      TabLayout tablayoutCourseDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutCourseDownloading == null) {
        break missingId;
      }

      id = ViewIds.vp_course_downloading;
      ViewPager vpCourseDownloading = ViewBindings.findChildViewById(rootView, id);
      if (vpCourseDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_space_my_downloading;
      TextView tvSpaceMyDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceMyDownloading == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_course_downloading;
      LinearLayout llBottomCourseDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCourseDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_all_select_course_downloading;
      TextView tvAllSelectCourseDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelectCourseDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_course_downloading;
      TextView tvDeleteCourseDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCourseDownloading == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other class throws ClassCastException.
      return new LayoutMyDownloadingBinding((LinearLayout) rootView, tablayoutCourseDownloading, vpCourseDownloading, tvSpaceMyDownloading, llBottomCourseDownloading, tvAllSelectCourseDownloading, tvDeleteCourseDownloading);
    }
    // Converts the id to a resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the name, raised here rather than as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
