/*
 * Wraps the inflated no_data layout, whose root is a LinearLayout, in a ViewBinding. Both inflate
 * overloads lead into bind, which checks that the action text, the image and the message text
 * exist under the root before it builds the binding. Only the root is then kept and handed out by
 * getRoot. A missing child stops bind with a NullPointerException that names that child's
 * resource.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private NoDataBinding(@NonNull LinearLayout root, @NonNull LinearLayout llContainer,
      @NonNull TextView noDataAction, @NonNull ImageView noDataImg, @NonNull TextView noDataText) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout llContainer = (LinearLayout) rootView;
      id = ViewIds.no_data_action;
      TextView noDataAction = ViewBindings.findChildViewById(rootView, id);
      if (noDataAction == null) {
        break missingId;
      }

      id = ViewIds.no_data_img;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = ViewIds.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new NoDataBinding((LinearLayout) rootView, llContainer, noDataAction, noDataImg,
          noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
