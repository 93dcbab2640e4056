/*
 * Gives typed access to actionbarAppOnline, actionbarButtonBack and actionbarTitle inside the
 * RelativeLayout root of custom_actionbar_home_common. inflate builds the layout and hands its
 * root to bind. bind looks up each child by id and fails with the resource name of the first one
 * that is absent.
 */
package com.zenvetia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class CustomActionbarHomeCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarAppOnline;

  @NonNull
  public final ImageView actionbarButtonBack;

  @NonNull
  public final TextView actionbarTitle;

  private CustomActionbarHomeCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionbarAppOnline, @NonNull ImageView actionbarButtonBack, @NonNull TextView actionbarTitle) {
    this.rootView = rootView;
    this.actionbarAppOnline = actionbarAppOnline;
    this.actionbarButtonBack = actionbarButtonBack;
    this.actionbarTitle = actionbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so a given parent only supplies layout
    // params, and the view is added by hand below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.custom_actionbar_home_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still set to the missing view,
    // so the error below names it.
    missingId: {
      id = ViewIds.actionbarAppOnline;
      TextView actionbarAppOnline = ViewBindings.findChildViewById(rootView, id);
      if (actionbarAppOnline == null) {
        break missingId;
      }

      id = ViewIds.actionbarButtonBack;
      ImageView actionbarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarButtonBack == null) {
        break missingId;
      }

      id = ViewIds.actionbarTitle;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CustomActionbarHomeCommonBinding((RelativeLayout) rootView, actionbarAppOnline, actionbarButtonBack, actionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
