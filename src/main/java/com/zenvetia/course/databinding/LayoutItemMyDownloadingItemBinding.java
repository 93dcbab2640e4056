/*
 * Binds one layout_item_my_downloading_item row, keeping typed references to a selection icon and
 * overlay, a course-type icon, name, size and progress texts, a DownloadProgressView and a status
 * icon. Callers get an instance from inflate, which creates the tree and delegates to bind, or
 * from bind on a tree they already have. bind checks all eight children in declaration order and
 * either returns the complete holder or throws naming the first missing child. The root element
 * must be a RelativeLayout.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binds layout_item_my_downloading_item.
 */
public final class LayoutItemMyDownloadingItemBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it, typed as RelativeLayout to match the layout's
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectMyDownloading;

  @NonNull
  public final ImageView ivCourseTypeDownloading;

  @NonNull
  public final TextView tvCourseNameDownloading;

  @NonNull
  public final TextView tvSizeDownloading;

  @NonNull
  public final TextView tvProgressDownloading;

  @NonNull
  public final DownloadProgressView pbCourseStatusDownloading;

  @NonNull
  public final ImageView ivCourseStatusDownloading;

  @NonNull
  public final View vSelectMyDownloading;

  /**
   * Private: bind is the sole caller and has already null-checked each argument.
   */
  private LayoutItemMyDownloadingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelectMyDownloading, @NonNull ImageView ivCourseTypeDownloading, @NonNull TextView tvCourseNameDownloading, @NonNull TextView tvSizeDownloading, @NonNull TextView tvProgressDownloading, @NonNull DownloadProgressView pbCourseStatusDownloading, @NonNull ImageView ivCourseStatusDownloading, @NonNull View vSelectMyDownloading) {
    this.rootView = rootView;
    this.ivSelectMyDownloading = ivSelectMyDownloading;
    this.ivCourseTypeDownloading = ivCourseTypeDownloading;
    this.tvCourseNameDownloading = tvCourseNameDownloading;
    this.tvSizeDownloading = tvSizeDownloading;
    this.tvProgressDownloading = tvProgressDownloading;
    this.pbCourseStatusDownloading = pbCourseStatusDownloading;
    this.ivCourseStatusDownloading = ivCourseStatusDownloading;
    this.vSelectMyDownloading = vSelectMyDownloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are passed, so root-level layout_ attributes give no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attachment is left to the branch below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_item_my_downloading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyDownloadingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break carries it to the throw. If only
    // tv_progress_downloading is missing, four checks pass, the fifth breaks, and the last three
    // views are never searched.
    missingId: {
      id = ViewIds.iv_select_my_downloading;
      ImageView ivSelectMyDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMyDownloading == null) {
        break missingId;
      }

      id = ViewIds.iv_course_type_downloading;
      ImageView ivCourseTypeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTypeDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name_downloading;
      TextView tvCourseNameDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_size_downloading;
      TextView tvSizeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeDownloading == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_downloading;
      TextView tvProgressDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDownloading == null) {
        break missingId;
      }

      id = ViewIds.pb_course_status_downloading;
      // The generic lookup assigns straight to DownloadProgressView. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      DownloadProgressView pbCourseStatusDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbCourseStatusDownloading == null) {
        break missingId;
      }

      id = ViewIds.iv_course_status_downloading;
      ImageView ivCourseStatusDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatusDownloading == null) {
        break missingId;
      }

      id = ViewIds.v_select_my_downloading;
      View vSelectMyDownloading = ViewBindings.findChildViewById(rootView, id);
      if (vSelectMyDownloading == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new LayoutItemMyDownloadingItemBinding((RelativeLayout) rootView, ivSelectMyDownloading, ivCourseTypeDownloading, tvCourseNameDownloading, tvSizeDownloading, tvProgressDownloading, pbCourseStatusDownloading, ivCourseStatusDownloading, vSelectMyDownloading);
    }
    // The id is converted to its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
