/*
 * Binds the learn_public_class_fragment layout, whose root is a SmartRefreshLayout, and nests the
 * bindings for its header and empty-state sub-layouts. inflate hands the inflated root to bind,
 * which finds header_layout, rv_course, footer_view and empty_layout in that order. The two layout
 * views go on to LearnPublicClassHeaderBinding.bind and LearnPublicClassEmptyBinding.bind. A
 * missing id in either sub-tree therefore also aborts this bind with a NullPointerException.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_public_class_fragment.
 */
public final class LearnPublicClassFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Nested binding over the view found under header_layout; the header's children are reached
   * through its own fields.
   */
  @NonNull
  public final LearnPublicClassHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final LearnPublicClassEmptyBinding emptyLayout;

  /**
   * The same object as rootView, because bind passes the root for both. It is a public typed
   * handle to the root, not a separate child view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LearnPublicClassFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull LearnPublicClassHeaderBinding headerLayout, @NonNull RecyclerView rvCourse, @NonNull TextView footerView, @NonNull LearnPublicClassEmptyBinding emptyLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.rvCourse = rvCourse;
    this.footerView = footerView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnPublicClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with parent.addView after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static LearnPublicClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_public_class_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested bind runs as soon as its container is found, so a failure inside the header is
   * reported before rv_course is looked up. Messages from nested binds name the nested id, not
   * header_layout or empty_layout.
   */
  @NonNull
  public static LearnPublicClassFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header_layout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // Throws from inside LearnPublicClassHeaderBinding.bind if the header lacks any of its four
      // views, or if headerLayoutView is not a LinearLayout.
      LearnPublicClassHeaderBinding headerLayout = LearnPublicClassHeaderBinding.bind(headerLayoutView);

      id = ViewIds.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = ViewIds.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      LearnPublicClassEmptyBinding emptyLayout = LearnPublicClassEmptyBinding.bind(emptyLayoutView);

      // rootView fills both the private root and the public refreshLayout field. The cast throws
      // ClassCastException if the root is not a SmartRefreshLayout.
      return new LearnPublicClassFragmentBinding((SmartRefreshLayout) rootView, headerLayout, rvCourse, footerView, emptyLayout, (SmartRefreshLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
