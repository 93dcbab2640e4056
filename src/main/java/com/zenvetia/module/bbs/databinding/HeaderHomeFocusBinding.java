/*
 * Wraps the home focus header layout with view binding. inflate builds the view tree, and bind
 * checks that the required children exist before wrapping the root. Only the user list is kept as
 * a field, but the notice layout must also be present for bind to succeed.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderHomeFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView userRecycler;

  private HeaderHomeFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutNotice, @NonNull RecyclerView userRecycler) {
    this.rootView = rootView;
    this.userRecycler = userRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent can supply layout parameters, then added by
    // hand; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.header_home_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeFocusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the view that
    // was not found, for example recycler_user when the list is absent.
    missingId: {
      id = ViewIds.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = ViewIds.recycler_user;
      RecyclerView userRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userRecycler == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new HeaderHomeFocusBinding((ConstraintLayout) rootView, layoutNotice, userRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
