/*
 * Maps the dialog_order_coupons layout onto typed fields: a LinearLayout root, four TextViews and
 * one RecyclerView. Both inflate overloads end in bind, which checks each required id under the
 * root in a fixed order and then builds the instance through the private constructor, the only way
 * one is created.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogOrderCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView notUseButton;

  @NonNull
  public final TextView confirmButton;

  private DialogOrderCouponsBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull RecyclerView recyclerView, @NonNull TextView emptyLayout, @NonNull TextView notUseButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.notUseButton = notUseButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so layout_
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the parent only supplies
    // LayoutParams and the inflater returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_order_coupons, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCouponsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first absent view; if
    // recycler_view and confirm_button are both missing, only recycler_view is reported.
    missingId: {
      id = ViewIds.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.not_use_button;
      TextView notUseButton = ViewBindings.findChildViewById(rootView, id);
      if (notUseButton == null) {
        break missingId;
      }

      id = ViewIds.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogOrderCouponsBinding((LinearLayout) rootView, ivClose, recyclerView, emptyLayout, notUseButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
