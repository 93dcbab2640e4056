/*
 * Binds the views of the my homework layout, whose root is a refresh layout holding a footer, a
 * header and a recycler view. Each inflate overload inflates the layout and passes the root to
 * bind. bind verifies the children by id, in the order footer, header, recycler view. It returns a
 * binding or throws naming the first id that is absent. The public refreshLayout is the root view
 * itself, so it and getRoot() are the same object.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentMyHomeworkBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyHomeworkBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull BBSRefreshHeaderView header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding is done separately, and
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.fragment_my_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.footer;
      // findChildViewById yields null when no view under the root carries the id. Each miss breaks
      // out with id still naming it.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Cast from the root rather than looked up. A root of another type throws ClassCastException
      // once the footer and header checks have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMyHomeworkBinding((SmartRefreshLayout) rootView, footer, header,
          refreshLayout, recyclerView);
    }
    // Only breaks reach this point, so id is the first failed lookup. A missing recycler view with
    // footer and header present gives the resource name of ViewIds.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
