/*
 * Inflates the item_instalment row, whose RelativeLayout root holds an instalment_info TextView, a
 * paymentIcon ImageView and a paymentName TextView. bind finds the three children in that order
 * and then exposes them as public fields alongside getRoot. Callers can fill the row directly
 * through those fields without further lookups.
 */
package com.zenvetia.appblogic.databinding;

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

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemInstalmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Text view found by id instalment_info.
   */
  @NonNull
  public final TextView instalmentInfo;

  /**
   * Image view found by id paymentIcon.
   */
  @NonNull
  public final ImageView paymentIcon;

  /**
   * Text view found by id paymentName.
   */
  @NonNull
  public final TextView paymentName;

  private ItemInstalmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView instalmentInfo, @NonNull ImageView paymentIcon,
      @NonNull TextView paymentName, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.instalmentInfo = instalmentInfo;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false at inflation so parent only provides layout params; the addView
    // below attaches when requested.
    View root = inflater.inflate(LayoutIds.item_instalment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalmentBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // The first child lookup that returns null breaks out with id naming it. For example, with
    // instalment_info and paymentIcon found but paymentName missing, the exception names
    // paymentName.
    missingId: {
      id = ViewIds.instalment_info;
      TextView instalmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (instalmentInfo == null) {
        break missingId;
      }

      id = ViewIds.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = ViewIds.paymentName;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemInstalmentBinding((RelativeLayout) rootView, instalmentInfo,
          paymentIcon, paymentName, rlRoot);
    }
    // Converts the missing child's id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
