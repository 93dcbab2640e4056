/*
 * Holds typed references for one layout_item_my_download row: a selection icon and overlay view,
 * an item icon, name, downloading count, description text and a file icon. inflate builds the tree
 * and hands it to bind. bind finds each of the seven children by id in order and returns a holder
 * only when every one exists; otherwise it throws with the resource name of the first missing
 * view. getRoot returns the RelativeLayout root.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds layout_item_my_download.
 */
public final class LayoutItemMyDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectMyDownload;

  @NonNull
  public final ImageView ivIconItemMyDownload;

  @NonNull
  public final TextView tvNameItemMyDownload;

  @NonNull
  public final TextView tvDownloadingNum;

  @NonNull
  public final TextView tvDescribeItemMyDownload;

  @NonNull
  public final ImageView ivFileItemMyDownload;

  /**
   * A plain View: the binding only requires that something with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View vSelectMyDownload;

  /**
   * Reachable only through bind, so every field is non-null once constructed.
   */
  private LayoutItemMyDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelectMyDownload, @NonNull ImageView ivIconItemMyDownload, @NonNull TextView tvNameItemMyDownload, @NonNull TextView tvDownloadingNum, @NonNull TextView tvDescribeItemMyDownload, @NonNull ImageView ivFileItemMyDownload, @NonNull View vSelectMyDownload) {
    this.rootView = rootView;
    this.ivSelectMyDownload = ivSelectMyDownload;
    this.ivIconItemMyDownload = ivIconItemMyDownload;
    this.tvNameItemMyDownload = tvNameItemMyDownload;
    this.tvDownloadingNum = tvDownloadingNum;
    this.tvDescribeItemMyDownload = tvDescribeItemMyDownload;
    this.ivFileItemMyDownload = ivFileItemMyDownload;
    this.vSelectMyDownload = vSelectMyDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the returned root is not
    // in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_item_my_download, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is invoked on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break sends that id to the throw.
    // When tv_downloading_num is missing, three checks pass, the fourth breaks and reports
    // tv_downloading_num, and later views are never searched.
    missingId: {
      id = ViewIds.iv_select_my_download;
      ImageView ivSelectMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMyDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_item_my_download;
      ImageView ivIconItemMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconItemMyDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_name_item_my_download;
      TextView tvNameItemMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItemMyDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_downloading_num;
      TextView tvDownloadingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingNum == null) {
        break missingId;
      }

      id = ViewIds.tv_describe_item_my_download;
      TextView tvDescribeItemMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeItemMyDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_file_item_my_download;
      ImageView ivFileItemMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivFileItemMyDownload == null) {
        break missingId;
      }

      id = ViewIds.v_select_my_download;
      View vSelectMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (vSelectMyDownload == null) {
        break missingId;
      }

      // The root cast succeeds only for a RelativeLayout; any other root class throws
      // ClassCastException.
      return new LayoutItemMyDownloadBinding((RelativeLayout) rootView, ivSelectMyDownload, ivIconItemMyDownload, tvNameItemMyDownload, tvDownloadingNum, tvDescribeItemMyDownload, ivFileItemMyDownload, vSelectMyDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces immediately as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
