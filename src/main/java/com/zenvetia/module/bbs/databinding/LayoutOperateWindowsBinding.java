/*
 * Binds the layout_operate_windows layout, a LinearLayout that must hold a copy TextView and a
 * select-all TextView. bind looks both up by id. If either is absent, it throws a
 * NullPointerException carrying that id's resource name. The binding it returns exposes only the
 * root LinearLayout.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutOperateWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOperateWindowsBinding(@NonNull LinearLayout rootView, @NonNull TextView copyView,
      @NonNull TextView selectAllView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperateWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperateWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the view its layout params while attaching stays
    // under attachToParent.
    View root = inflater.inflate(LayoutIds.layout_operate_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperateWindowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The copy view is looked up first, so when both are missing the error names tv_copy.
      id = ViewIds.tv_copy;
      TextView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all;
      TextView selectAllView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllView == null) {
        break missingId;
      }

      return new LayoutOperateWindowsBinding((LinearLayout) rootView, copyView, selectAllView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, so the missing view can be found in the
    // layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
