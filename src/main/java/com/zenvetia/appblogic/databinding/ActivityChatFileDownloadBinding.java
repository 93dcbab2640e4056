/*
 * Exposes the views of the activity_chat_file_download layout as typed fields: a ProgressBar, a
 * status image and status text, a file-name text and a type image. Either inflate overload ends in
 * bind. bind resolves the five ids in order and builds the binding only if every one is found;
 * otherwise it throws with the missing id's name.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_chat_file_download layout (the course-data file screen).
 */
public final class ActivityChatFileDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as ProgressBar rather than plain View, so callers can use setProgress and similar methods
   * without a cast.
   */
  @NonNull
  public final ProgressBar fileDownProgress;

  @NonNull
  public final ImageView fileDownStatusImg;

  @NonNull
  public final TextView fileDownStatusText;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileTypeImg;

  private ActivityChatFileDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fileDownProgress, @NonNull ImageView fileDownStatusImg,
      @NonNull TextView fileDownStatusText, @NonNull TextView fileName,
      @NonNull ImageView fileTypeImg) {
    this.rootView = rootView;
    this.fileDownProgress = fileDownProgress;
    this.fileDownStatusImg = fileDownStatusImg;
    this.fileDownStatusText = fileDownStatusText;
    this.fileName = fileName;
    this.fileTypeImg = fileTypeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields layout params for that parent while returning
    // the inflated root itself, which bind requires. Attaching happens only afterwards, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_chat_file_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFileDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Labelled-block pattern: break jumps past the return to the error lines. A missing file_name,
    // for example, stops the walk before file_type_img is looked up.
    missingId: {
      id = ViewIds.file_down_progress;
      ProgressBar fileDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownProgress == null) {
        break missingId;
      }

      id = ViewIds.file_down_status_img;
      ImageView fileDownStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (fileDownStatusImg == null) {
        break missingId;
      }

      id = ViewIds.file_down_status_text;
      TextView fileDownStatusText = ViewBindings.findChildViewById(rootView, id);
      if (fileDownStatusText == null) {
        break missingId;
      }

      id = ViewIds.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ViewIds.file_type_img;
      ImageView fileTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImg == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a LinearLayout; otherwise
      // ClassCastException is thrown here even though all five children were found.
      return new ActivityChatFileDownloadBinding((LinearLayout) rootView, fileDownProgress,
          fileDownStatusImg, fileDownStatusText, fileName, fileTypeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
