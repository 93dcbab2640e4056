/*
 * Assembles a post row from three included sections (user, detail and bottom), each found by id
 * under the LinearLayout root and bound by its own binding class. inflate creates the row and
 * hands it to bind. bind looks the sections up in a fixed order and fails on the first one that is
 * absent, so either all three bindings exist or none is returned.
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
 * Binding for adapter_post.
 */
public final class AdapterPostBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final IncludePostUserBinding includeUser;

  @NonNull
  public final IncludePostDetailBinding includeDetail;

  @NonNull
  public final IncludePostBottomBinding includeBottom;

  private AdapterPostBinding(@NonNull android.widget.LinearLayout rootView, @NonNull IncludePostUserBinding includeUser, @NonNull IncludePostDetailBinding includeDetail, @NonNull IncludePostBottomBinding includeBottom) {
    this.rootView = rootView;
    this.includeUser = includeUser;
    this.includeDetail = includeDetail;
    this.includeBottom = includeBottom;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout parameters; attachToParent true
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.adapter_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPostBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the include that was not found.
    missingId: {
      id = ViewIds.include_user;
      android.view.View includeUserView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserView == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found; if a later lookup fails, those bindings are
      // dropped along with the exception.
      IncludePostUserBinding includeUser = IncludePostUserBinding.bind(includeUserView);

      id = ViewIds.include_detail;
      android.view.View includeDetailView = ViewBindings.findChildViewById(rootView, id);
      if (includeDetailView == null) {
        break missingId;
      }
      IncludePostDetailBinding includeDetail = IncludePostDetailBinding.bind(includeDetailView);

      id = ViewIds.include_bottom;
      android.view.View includeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomView == null) {
        break missingId;
      }
      IncludePostBottomBinding includeBottom = IncludePostBottomBinding.bind(includeBottomView);

      return new AdapterPostBinding((android.widget.LinearLayout) rootView, includeUser, includeDetail, includeBottom);
    }
    // Example: if include_detail is absent, the user section was already bound, and the message
    // carries the resource name of the detail id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
