/*
 * Binds layout_my_downling, a RelativeLayout holding a RecyclerView and a RelativeLayout with id
 * rl_download_empty_view_ing. inflate creates the tree and passes it to bind, which finds both
 * children by id in that order and throws naming the first one missing.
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
 * Binds layout_my_downling.
 */
public final class LayoutMyDownlingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDownloadingCourse;

  @NonNull
  public final RelativeLayout rlDownloadEmptyViewIng;

  /**
   * Only bind constructs this, after both children are found.
   */
  private LayoutMyDownlingBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvDownloadingCourse, @NonNull RelativeLayout rlDownloadEmptyViewIng) {
    this.rootView = rootView;
    this.rvDownloadingCourse = rvDownloadingCourse;
    this.rlDownloadEmptyViewIng = rlDownloadEmptyViewIng;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDownlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root LayoutParams from that parent. The root
   * is added only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutMyDownlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_my_downling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDownlingBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is found but rl_download_empty_view_ing is not, id already holds the
    // second id when the break lands, so the message names it.
    missingId: {
      id = ViewIds.rv_downloading_course;
      RecyclerView rvDownloadingCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadingCourse == null) {
        break missingId;
      }

      id = ViewIds.rl_download_empty_view_ing;
      RelativeLayout rlDownloadEmptyViewIng = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadEmptyViewIng == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutMyDownlingBinding((RelativeLayout) rootView, rvDownloadingCourse, rlDownloadEmptyViewIng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
