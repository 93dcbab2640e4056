/*
 * Wraps the layout_download_course_item tree in a holder with typed references to its course-type
 * icon, name and progress texts, a DownloadProgressView, a status icon and an error container.
 * Callers either inflate, which creates the tree and hands it to bind, or call bind on a tree they
 * already have. bind checks each child in declaration order and throws naming the first one
 * missing. The root must be a RelativeLayout.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.course.ui.Download.DownloadProgressView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds layout_download_course_item.
 */
public final class LayoutDownloadCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourseTypeDownload;

  @NonNull
  public final TextView tvCourseNameDownload;

  @NonNull
  public final TextView tvProgressTest;

  @NonNull
  public final DownloadProgressView pbCourseStatusDownload;

  @NonNull
  public final ImageView ivCourseStatusDownload;

  @NonNull
  public final LinearLayout llDownloadError;

  /**
   * Only bind calls this, after confirming that all six children exist.
   */
  private LayoutDownloadCourseItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCourseTypeDownload, @NonNull TextView tvCourseNameDownload, @NonNull TextView tvProgressTest, @NonNull DownloadProgressView pbCourseStatusDownload, @NonNull ImageView ivCourseStatusDownload, @NonNull LinearLayout llDownloadError) {
    this.rootView = rootView;
    this.ivCourseTypeDownload = ivCourseTypeDownload;
    this.tvCourseNameDownload = tvCourseNameDownload;
    this.tvProgressTest = tvProgressTest;
    this.pbCourseStatusDownload = pbCourseStatusDownload;
    this.ivCourseStatusDownload = ivCourseStatusDownload;
    this.llDownloadError = llDownloadError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root LayoutParams built from that parent.
   * Adding is left to the attachToParent branch, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutDownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_download_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup is what lets the throw below report the right view. For
    // example, a break from the pb_course_status_download check leaves id equal to
    // ViewIds.pb_course_status_download.
    missingId: {
      id = ViewIds.iv_course_type_download;
      ImageView ivCourseTypeDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTypeDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name_download;
      TextView tvCourseNameDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_test;
      TextView tvProgressTest = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTest == null) {
        break missingId;
      }

      id = ViewIds.pb_course_status_download;
      // findChildViewById is generic, so its result is assigned straight to DownloadProgressView.
      // A view with this id of another class fails here with ClassCastException rather than
      // reaching the null check.
      DownloadProgressView pbCourseStatusDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbCourseStatusDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_course_status_download;
      ImageView ivCourseStatusDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatusDownload == null) {
        break missingId;
      }

      id = ViewIds.ll_download_error;
      LinearLayout llDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadError == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; bind on any other root type throws
      // ClassCastException.
      return new LayoutDownloadCourseItemBinding((RelativeLayout) rootView, ivCourseTypeDownload, tvCourseNameDownload, tvProgressTest, pbCourseStatusDownload, ivCourseStatusDownload, llDownloadError);
    }
    // getResourceName yields the package-qualified name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
