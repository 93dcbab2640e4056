/*
 * Wraps layout_my_download in a holder with typed references to a space text, a RecyclerView, an
 * empty-state container, a bottom bar, and select-all and delete texts. inflate builds the tree
 * and hands it to bind. bind looks up the six children by id in declaration order and throws
 * naming the first one absent. The root must be a LinearLayout, which getRoot returns.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds layout_my_download.
 */
public final class LayoutMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpaceMyDownload;

  @NonNull
  public final RecyclerView rvMyDownload;

  @NonNull
  public final RelativeLayout rlMyDownloadEmptyView;

  /**
   * tv_all_select_course_download and tv_delete_course_download are looked up from the root, not
   * from this container, so bind succeeds whether or not they sit inside it.
   */
  @NonNull
  public final LinearLayout llBottomCourseDownload;

  @NonNull
  public final TextView tvAllSelectCourseDownload;

  @NonNull
  public final TextView tvDeleteCourseDownload;

  private LayoutMyDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpaceMyDownload, @NonNull RecyclerView rvMyDownload, @NonNull RelativeLayout rlMyDownloadEmptyView, @NonNull LinearLayout llBottomCourseDownload, @NonNull TextView tvAllSelectCourseDownload, @NonNull TextView tvDeleteCourseDownload) {
    this.rootView = rootView;
    this.tvSpaceMyDownload = tvSpaceMyDownload;
    this.rvMyDownload = rvMyDownload;
    this.rlMyDownloadEmptyView = rlMyDownloadEmptyView;
    this.llBottomCourseDownload = llBottomCourseDownload;
    this.tvAllSelectCourseDownload = tvAllSelectCourseDownload;
    this.tvDeleteCourseDownload = tvDeleteCourseDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is not in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added once, below, and only when requested. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the throw name the failing view. If rv_my_download is
    // missing, only the first check passes and the message reports rv_my_download.
    missingId: {
      id = ViewIds.tv_space_my_download;
      TextView tvSpaceMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceMyDownload == null) {
        break missingId;
      }

      id = ViewIds.rv_my_download;
      RecyclerView rvMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDownload == null) {
        break missingId;
      }

      id = ViewIds.rl_my_download_empty_view;
      RelativeLayout rlMyDownloadEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlMyDownloadEmptyView == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_course_download;
      LinearLayout llBottomCourseDownload = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCourseDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_all_select_course_download;
      TextView tvAllSelectCourseDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelectCourseDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_course_download;
      TextView tvDeleteCourseDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCourseDownload == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new LayoutMyDownloadBinding((LinearLayout) rootView, tvSpaceMyDownload, rvMyDownload, rlMyDownloadEmptyView, llBottomCourseDownload, tvAllSelectCourseDownload, tvDeleteCourseDownload);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
