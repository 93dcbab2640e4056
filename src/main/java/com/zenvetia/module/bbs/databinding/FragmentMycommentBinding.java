/*
 * Binds the views of the my comment layout, rooted at a refresh layout that holds a footer, a
 * header and a recycler view. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks the children up by id, in the order footer, header, recycler view. It returns the
 * binding, or throws naming the first id not found. The refreshLayout field is the cast root, the
 * same object getRoot() returns.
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

public final class FragmentMycommentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMycommentBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentMycommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent and unattached; adding it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMycommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater only gives the root matching layout params. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_mycomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMycommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.footer;
      // findChildViewById returns null when nothing under the root has the id. id is set before
      // each lookup so the failing one can be reported.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is reused as the refresh layout, and a root of another type throws
      // ClassCastException at this cast.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMycommentBinding((SmartRefreshLayout) rootView, footer, header,
          refreshLayout, recyclerView);
    }
    // id still holds the failed lookup. For example, a missing footer stops the search at once,
    // and the message names ViewIds.footer even if the other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
