package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for a NestedScrollView root. bind() requires iv_more, pic_layout, space and tv_more to
 * be found beneath it.
 */
public final class FragmentCookGistBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView picLayout;

  @NonNull
  public final TextView tvMore;

  private FragmentCookGistBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivMore,
      @NonNull RecyclerView picLayout, @NonNull Space space, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.picLayout = picLayout;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookGistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookGistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so root is the layout's own top view.
    View root = inflater.inflate(LayoutIds.fragment_cook_gist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookGistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first view that is absent.
    missingId: {
      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // FragmentCookComposeBinding uses the same pic_layout id. Lookups are limited to this root,
      // so the two do not clash.
      id = ViewIds.pic_layout;
      RecyclerView picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a NestedScrollView.
      return new FragmentCookGistBinding((NestedScrollView) rootView, ivMore, picLayout, space,
          tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
