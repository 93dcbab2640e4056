/*
 * Inflates the item_healthy_record row and wraps its ConstraintLayout root. Before wrapping, bind
 * confirms that the root holds a plain ImageView icon (iv_icon) and a name TextView (tv_name).
 * Both inflate overloads end in that bind step, and the row is then reached through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemHealthyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHealthyRecordBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHealthyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that parent only provides layout params; the explicit addView
    // handles attaching.
    View root = inflater.inflate(LayoutIds.item_healthy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyRecordBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // Each lookup that fails breaks out with id still set to the missing view. If iv_icon is
    // absent, the later tv_name lookup never runs.
    missingId: {
      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHealthyRecordBinding((ConstraintLayout) rootView, ivIcon, tvName
      );
    }
    // Converts the numeric id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
