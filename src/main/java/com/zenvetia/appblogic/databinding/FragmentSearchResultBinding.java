/*
 * Binds fragment_search_result: an empty-state view, a SmartRefreshLayout and a result
 * RecyclerView under a LinearLayout root. inflate builds the tree and calls bind. bind looks up
 * the three views in a fixed order and returns a binding only when all are present. Otherwise it
 * throws with the name of the first missing ID.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView foodResultList;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView foodResultList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.foodResultList = foodResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emptyView is only typed as View, so any widget with this ID satisfies the lookup.
      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The SmartRefreshLayout type comes from the assignment; a different view class at this ID
      // throws ClassCastException.
      id = ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.food_result_list;
      RecyclerView foodResultList = ViewBindings.findChildViewById(rootView, id);
      if (foodResultList == null) {
        break missingId;
      }

      // The fields are assigned once here and never reassigned, since they are final.
      return new FragmentSearchResultBinding((LinearLayout) rootView, emptyView, refreshLayout, foodResultList);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
