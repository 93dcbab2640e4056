/*
 * Exposes the activity_mall_more_data layout's empty view and RecyclerView. bind finds both by id,
 * empty view first, and throws if either is missing. The root must be a LinearLayout.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMallMoreDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget at empty_view satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView videoList;

  private ActivityMallMoreDataBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_mall_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallMoreDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if empty_view is missing, video_list is never looked up and the error names
      // empty_view.
      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root type other than LinearLayout.
      return new ActivityMallMoreDataBinding((LinearLayout) rootView, emptyView, videoList);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
