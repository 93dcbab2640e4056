/*
 * Binds the views of the home focus layout, whose root is a refresh layout holding a recycler
 * view, a footer and a header. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first id it could not find. The binding exposes the root, the refresh layout and the
 * recycler view, and the first two are the same object because bind casts the root.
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

public final class FragmentHomeFocusBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeFocusBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ClassicsFooter smartFooter, @NonNull BBSRefreshHeaderView smartHeader) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand just below, so bind receives the same root view either way. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_home_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFocusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The root itself is the refresh layout. If the layout's root is another type, the cast
      // throws ClassCastException before any child is looked up.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
      id = ViewIds.recycler_view;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // id keeps the value being searched for, so the code after the block can name it.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The footer and header are only checked for presence, so a layout that lacks either fails
      // here rather than later.
      id = ViewIds.smart_footer;
      ClassicsFooter smartFooter = ViewBindings.findChildViewById(rootView, id);
      if (smartFooter == null) {
        break missingId;
      }

      id = ViewIds.smart_header;
      BBSRefreshHeaderView smartHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartHeader == null) {
        break missingId;
      }

      return new FragmentHomeFocusBinding((SmartRefreshLayout) rootView, refreshLayout, rvList,
          smartFooter, smartHeader);
    }
    // Reached only through a break, with id holding the lookup that failed. Lookups stop at the
    // first miss, so if both footer and header are missing, only the footer's resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
