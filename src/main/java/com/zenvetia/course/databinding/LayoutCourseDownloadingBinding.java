/*
 * Inflates or wraps the layout_course_downloading view tree and keeps typed references to its tab
 * layout, view pager and four text views. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and stops at the first one absent, throwing with that
 * view's resource name. A built instance never changes, and getRoot returns the LinearLayout that
 * must be the layout's top element.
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
 * Binds layout_course_downloading.
 */
public final class LayoutCourseDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayoutCourseDownload;

  @NonNull
  public final ViewPager vpCourseDownload;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvCourseDownloadingNum;

  @NonNull
  public final TextView tvAllDownload;

  @NonNull
  public final TextView tvGotoMyDownload;

  /**
   * Private, so every instance comes from bind after each reference has been checked against null.
   */
  private LayoutCourseDownloadingBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayoutCourseDownload, @NonNull ViewPager vpCourseDownload, @NonNull TextView tvDownloading, @NonNull TextView tvCourseDownloadingNum, @NonNull TextView tvAllDownload, @NonNull TextView tvGotoMyDownload) {
    this.rootView = rootView;
    this.tablayoutCourseDownload = tablayoutCourseDownload;
    this.vpCourseDownload = vpCourseDownload;
    this.tvDownloading = tvDownloading;
    this.tvCourseDownloadingNum = tvCourseDownloadingNum;
    this.tvAllDownload = tvAllDownload;
    this.tvGotoMyDownload = tvGotoMyDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's LayoutParams. attachToRoot
    // stays false, so the root is added below, once, and only when asked.
    View root = inflater.inflate(LayoutIds.layout_course_downloading, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the id that failed. If
    // tv_downloading is absent, the tab layout and pager checks pass, the third check breaks, and
    // the message names tv_downloading.
    missingId: {
      id = ViewIds.tablayout_course_download;
      TabLayout tablayoutCourseDownload = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutCourseDownload == null) {
        break missingId;
      }

      id = ViewIds.vp_course_download;
      ViewPager vpCourseDownload = ViewBindings.findChildViewById(rootView, id);
      if (vpCourseDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_downloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_course_downloading_num;
      TextView tvCourseDownloadingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDownloadingNum == null) {
        break missingId;
      }

      id = ViewIds.tv_all_download;
      TextView tvAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_my_download;
      TextView tvGotoMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoMyDownload == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class fails this cast with
      // ClassCastException.
      return new LayoutCourseDownloadingBinding((LinearLayout) rootView, tablayoutCourseDownload, vpCourseDownload, tvDownloading, tvCourseDownloadingNum, tvAllDownload, tvGotoMyDownload);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
