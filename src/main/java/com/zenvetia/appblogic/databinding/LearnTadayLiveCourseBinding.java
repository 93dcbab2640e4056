/*
 * Wraps the learn_taday_live_course layout, a LinearLayout root holding a RecyclerView under
 * rv_today_live. inflate passes the new root to bind, which looks up that one child and builds the
 * binding, or throws a NullPointerException naming rv_today_live if it is absent.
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


/**
 * Binds learn_taday_live_course.
 */
public final class LearnTadayLiveCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view is held here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView rvTodayLive;

  private LearnTadayLiveCourseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTodayLive) {
    this.rootView = rootView;
    this.rvTodayLive = rvTodayLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnTadayLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static LearnTadayLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_taday_live_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnTadayLiveCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_today_live;
      RecyclerView rvTodayLive = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayLive == null) {
        break missingId;
      }

      return new LearnTadayLiveCourseBinding((LinearLayout) rootView, rvTodayLive);
    }
    // With a single lookup, id can only be rv_today_live on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
