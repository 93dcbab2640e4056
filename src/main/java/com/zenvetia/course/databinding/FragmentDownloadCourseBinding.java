/*
 * Binds fragment_download_course, whose RelativeLayout root holds a RecyclerView and a
 * RelativeLayout under rl_download_empty_view. Instances come only from bind, reached directly or
 * through inflate, and bind throws if either id is absent.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds fragment_download_course.
 */
public final class FragmentDownloadCourseBinding implements ViewBinding {
  /**
   * A RelativeLayout here, not a LinearLayout, so bind casts the root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDownloadCourse;

  @NonNull
  public final RelativeLayout rlDownloadEmptyView;

  private FragmentDownloadCourseBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvDownloadCourse, @NonNull RelativeLayout rlDownloadEmptyView) {
    this.rootView = rootView;
    this.rvDownloadCourse = rvDownloadCourse;
    this.rlDownloadEmptyView = rlDownloadEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_download_course, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadCourseBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order. A missing rv_download_course stops the search before
    // rl_download_empty_view is looked up, so the message names the recycler view.
    missingId: {
      id = ViewIds.rv_download_course;
      RecyclerView rvDownloadCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadCourse == null) {
        break missingId;
      }

      id = ViewIds.rl_download_empty_view;
      RelativeLayout rlDownloadEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadEmptyView == null) {
        break missingId;
      }

      // ClassCastException results if the given root is not a RelativeLayout.
      return new FragmentDownloadCourseBinding((RelativeLayout) rootView, rvDownloadCourse, rlDownloadEmptyView);
    }
    // Builds a readable resource name from the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
