/*
 * Wraps the topic posts layout, whose SmartRefreshLayout root holds a RecyclerView. The root is
 * exposed both as the root and as layoutRefresh. bind throws when the RecyclerView is absent, and
 * inflate inflates detached before calling bind.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for fragment_topic_posts.
 */
public final class FragmentTopicPostsBinding implements ViewBinding {
  @NonNull
  private final com.scwang.smart.refresh.layout.SmartRefreshLayout rootView;

  /**
   * The same object as rootView, assigned from it in the constructor, so refresh calls act on the
   * root itself.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout layoutRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentTopicPostsBinding(@NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    // The refresh layout is the root, so no separate lookup is needed for it.
    this.layoutRefresh = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_topic_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is the only child looked up. A missing one breaks out to the throw below.
      id = ViewIds.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a SmartRefreshLayout for this cast to succeed.
      return new FragmentTopicPostsBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView, recyclerView);
    }
    // id still holds recycler_view, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
