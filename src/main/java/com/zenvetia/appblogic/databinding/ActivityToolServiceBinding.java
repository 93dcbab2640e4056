/*
 * Binds activity_tool_service, whose FrameLayout root holds a back image, a RecyclerView and a
 * Fresco SimpleDraweeView. inflate builds the tree and calls bind. bind finds the three children
 * in order and builds the binding, or throws naming the first child it could not find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_tool_service layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityToolServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final SimpleDraweeView ivFlyIcon;

  /**
   * Only bind calls this, after all three lookups returned views.
   */
  private ActivityToolServiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvTools, @NonNull SimpleDraweeView ivFlyIcon) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvTools = rvTools;
    this.ivFlyIcon = ivFlyIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching happens
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_tool_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids looked up are tool_service_back, tool_service_rv and tool_service_fly_icon, not
      // the field names, so renaming a field does not change what bind searches for.
      id = ViewIds.tool_service_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tool_service_rv;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = ViewIds.tool_service_fly_icon;
      SimpleDraweeView ivFlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFlyIcon == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new ActivityToolServiceBinding((FrameLayout) rootView, ivBack, rvTools, ivFlyIcon);
    }
    // The message carries the resource name of the id the block stopped on; for example, if ivBack
    // was found but the RecyclerView was not, it names ViewIds.tool_service_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
