/*
 * Binds the muse_tab_fragfment layout: a LinearLayout root containing a SmartRefreshLayout and a
 * RecyclerView. Instances come from bind, directly or through the inflate overloads, and exist
 * only when both ids are found. Unlike LearnTrailCourseFragmentBinding, the refresh layout here is
 * a child found by its own id, not the root.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class MuseTabFragfmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located by refresh_layout below the root, so it is a separate object from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private MuseTabFragfmentBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseTabFragfmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuseTabFragfmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value that bind receives.
    View root = inflater.inflate(LayoutIds.muse_tab_fragfment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseTabFragfmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_layout is searched before recycler_view. findChildViewById searches the subtrees
      // of the root's children, so the RecyclerView may sit inside the refresh layout.
      id = ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MuseTabFragfmentBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    // id here is refresh_layout or recycler_view, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
