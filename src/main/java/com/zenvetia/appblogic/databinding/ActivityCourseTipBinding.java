/*
 * Binds the activity_course_tip layout to a ZenvetiaNoDataLayout, a SmartRefreshLayout and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind looks up course_tip_empty,
 * course_tip_refresh and course_tip_recycler in that order and throws NullPointerException with
 * the resource name of the first id that is missing.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_course_tip layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityCourseTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZenvetiaNoDataLayout emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCourseTipBinding(@NonNull LinearLayout rootView, @NonNull ZenvetiaNoDataLayout emptyView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so getRoot must be added to a container separately if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The optional addView below is the only
    // attach step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_course_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseTipBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break reports the right view. For example, if
    // course_tip_refresh is missing, course_tip_recycler is never searched and the message names
    // course_tip_refresh.
    missingId: {
      id = ViewIds.course_tip_empty;
      ZenvetiaNoDataLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.course_tip_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.course_tip_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCourseTipBinding((LinearLayout) rootView, emptyView, refreshLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
