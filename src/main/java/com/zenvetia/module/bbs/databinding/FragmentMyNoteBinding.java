/*
 * Binds the views of the my note layout: a refresh layout as root, with a footer, a header and a
 * recycler view beneath it. The inflate overloads inflate the layout and forward its root to bind.
 * bind confirms each child exists, in the order footer, header, recycler view. It then builds the
 * binding, or throws with the resource name of the first missing id. Because the root is cast to
 * serve as refreshLayout, that field and getRoot() return one view.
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

public final class FragmentMyNoteBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyNoteBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentMyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. The explicit add below requires a non-null
    // parent whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_my_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.footer;
      // A null from findChildViewById means the id is not found under the root, and the break
      // carries that id out of the block.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is the refresh layout. A different root type throws ClassCastException here,
      // after the footer and header have been found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMyNoteBinding((SmartRefreshLayout) rootView, footer, header,
          refreshLayout, recyclerView);
    }
    // Reached only by a break. Lookups stop at the first miss, so if the header and recycler view
    // are both absent, the message names only the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
