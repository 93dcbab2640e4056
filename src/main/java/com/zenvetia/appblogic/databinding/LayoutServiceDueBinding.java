/*
 * Gives typed access to the service-due reminder layout: a reminder text view and a close image
 * view. bind looks up the reminder text first and the close button second, so if both are missing
 * the error names remind_text. It creates the binding only when both are there. The inflate
 * overloads inflate the layout and then call bind.
 */
package com.zenvetia.appblogic.databinding;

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

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds layout_service_due.
 */
public final class LayoutServiceDueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final ImageView closeButton;

  private LayoutServiceDueBinding(@NonNull LinearLayout rootView, @NonNull TextView remindText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.remindText = remindText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceDueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_service_due, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs, so if bind then throws, the parent is left
      // holding the unbound view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceDueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.remind_text;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      // close_button is searched for only under this root, so a view with the same id elsewhere in
      // the window is not picked up.
      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LayoutServiceDueBinding((LinearLayout) rootView, remindText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
