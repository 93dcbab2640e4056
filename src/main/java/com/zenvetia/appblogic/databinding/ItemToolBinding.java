/*
 * Inflates or binds the item_tool layout, whose root must be a ConstraintLayout, and exposes an
 * ImageView, a SimpleDraweeView and a TextView found below that root as public final fields.
 * inflate and inflateAttached both inflate the layout and end in bind. bind stops at the first
 * lookup that fails, so a binding it returns always holds three non-null views.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final SimpleDraweeView toolIcon;

  @NonNull
  public final TextView tvToolName;

  private ItemToolBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEditIcon,
      @NonNull SimpleDraweeView toolIcon, @NonNull TextView tvToolName) {
    this.root = root;
    this.ivEditIcon = ivEditIcon;
    this.toolIcon = toolIcon;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemToolBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the addView below is the only attach step. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id of the first
    // view not found, which is the id the exception message names.
    missingId: {
      id = ViewIds.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = ViewIds.tool_icon;
      SimpleDraweeView toolIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_tool_name;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root view is not a
      // ConstraintLayout.
      return new ItemToolBinding((ConstraintLayout) rootView, ivEditIcon, toolIcon, tvToolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
