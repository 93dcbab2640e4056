/*
 * Binds the user_vips layout, whose root is a RecyclerView with no other bound views. inflate
 * loads the layout, attaches it if asked, and passes the root to bind, which only checks for null
 * and casts it. getRoot returns that RecyclerView.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class UserVipsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  private UserVipsBinding(@NonNull RecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static UserVipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_vips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVipsBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is rootView. A root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserVipsBinding((RecyclerView) rootView);
  }
}
