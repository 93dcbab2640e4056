/*
 * Binds the learn_trail_course_fragment layout, whose root is a SmartRefreshLayout, to typed
 * fields, including two nested bindings for the class header and the empty-state block. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds each child by id in a
 * fixed order and delegates the two included sub-layouts to LearnTrailClassHeaderBinding.bind and
 * LearnTrailEmptyBinding.bind. It throws on the first id it cannot find. The root doubles as
 * refreshLayout, so those two references point at one object.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_trail_course_fragment.
 */
public final class LearnTrailCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Wraps the class_header child; its inner views are reached through this nested binding, for
   * example classHeader.className.
   */
  @NonNull
  public final LearnTrailClassHeaderBinding classHeader;

  @NonNull
  public final TextView todayLiveTitle;

  @NonNull
  public final ADView adView;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LearnTrailEmptyBinding emptyLayout;

  /**
   * Same object as the root: bind passes the cast root for both, with no lookup by id of its own.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LearnTrailCourseFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull LearnTrailClassHeaderBinding classHeader, @NonNull TextView todayLiveTitle, @NonNull ADView adView, @NonNull LinearLayout courseLayout, @NonNull RecyclerView recyclerView, @NonNull LearnTrailEmptyBinding emptyLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classHeader = classHeader;
    this.todayLiveTitle = todayLiveTitle;
    this.adView = adView;
    this.courseLayout = courseLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnTrailCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnTrailCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.learn_trail_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnTrailCourseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.class_header;
      View classHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (classHeaderView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups and throws its own exception. If
      // the header lacks, say, its indicator, the message names indicator, not class_header, and
      // that exception passes straight out of this method.
      LearnTrailClassHeaderBinding classHeader = LearnTrailClassHeaderBinding.bind(classHeaderView);

      id = ViewIds.today_live_title;
      TextView todayLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayLiveTitle == null) {
        break missingId;
      }

      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      // Found as a plain View and wrapped below, so its root must be the LinearLayout that
      // LearnTrailEmptyBinding.bind casts to.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      LearnTrailEmptyBinding emptyLayout = LearnTrailEmptyBinding.bind(emptyLayoutView);

      // rootView is cast twice, once for the private root and once for refreshLayout; a root of
      // any other type throws ClassCastException here.
      return new LearnTrailCourseFragmentBinding((SmartRefreshLayout) rootView, classHeader, todayLiveTitle, adView, courseLayout, recyclerView, emptyLayout, (SmartRefreshLayout) rootView);
    }
    // Reached only by a break, with id holding the outer id that was not found; a failure inside a
    // nested bind never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
