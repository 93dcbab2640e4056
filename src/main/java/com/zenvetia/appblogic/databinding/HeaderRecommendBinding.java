/*
 * Binds the header_recommend layout. inflate turns the layout resource into a view tree and passes
 * its root to bind. bind finds four required child views by id and keeps them, with the
 * LinearLayout root, in final fields. bind can also be called alone on a tree inflated elsewhere,
 * and a missing view makes it throw instead of returning a partial binding.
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

public final class HeaderRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View courseLayout;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final View moreButton;

  @NonNull
  public final RecyclerView toolRecyclerView;

  private HeaderRecommendBinding(@NonNull LinearLayout rootView, @NonNull View courseLayout, @NonNull RecyclerView courseRecyclerView, @NonNull View moreButton, @NonNull RecyclerView toolRecyclerView) {
    this.rootView = rootView;
    this.courseLayout = courseLayout;
    this.courseRecyclerView = courseRecyclerView;
    this.moreButton = moreButton;
    this.toolRecyclerView = toolRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent supply layout params but returns the new
    // root, not the parent, which bind needs; the root is added by hand afterwards.
    View root = inflater.inflate(LayoutIds.header_recommend, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a null lookup breaks out with that id for the message: if
    // more_button is absent, the message names it and tool_recycler_view is never looked up.
    missingId: {
      id = ViewIds.course_layout;
      View courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = ViewIds.course_recycler_view;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.tool_recycler_view;
      RecyclerView toolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolRecyclerView == null) {
        break missingId;
      }

      return new HeaderRecommendBinding((LinearLayout) rootView, courseLayout, courseRecyclerView, moreButton, toolRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
