/*
 * Binds layout_choice_date, a LinearLayout row with previous and next ImageViews around a
 * LinearLayout and a time TextView. inflate builds the tree, attaches it only on request, and
 * passes it to bind. bind resolves iv_time_pre, tv_record_date, tv_time and iv_time_next in that
 * order and either builds the immutable binding or throws. The exception names the first id that
 * was not found below the root.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutChoiceDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimePre;

  @NonNull
  public final LinearLayout tvRecordDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivTimeNext;

  private LayoutChoiceDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimePre, @NonNull LinearLayout tvRecordDate, @NonNull TextView tvTime, @NonNull ImageView ivTimeNext) {
    this.rootView = rootView;
    this.ivTimePre = ivTimePre;
    this.tvRecordDate = tvRecordDate;
    this.tvTime = tvTime;
    this.ivTimeNext = ivTimeNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoiceDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself. The manual addView below
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_choice_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceDateBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn; after a break it identifies the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_time_pre;
      ImageView ivTimePre = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePre == null) {
        break missingId;
      }

      id = ViewIds.tv_record_date;
      // tvRecordDate is declared as a LinearLayout, so the view with this id must be a
      // LinearLayout or the assignment throws ClassCastException.
      LinearLayout tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.iv_time_next;
      ImageView ivTimeNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeNext == null) {
        break missingId;
      }

      // All four children were found. The cast requires the layout's root to be a LinearLayout.
      return new LayoutChoiceDateBinding((LinearLayout) rootView, ivTimePre, tvRecordDate, tvTime, ivTimeNext);
    }
    // Example: if iv_time_pre exists but tv_record_date does not, id holds tv_record_date here,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
