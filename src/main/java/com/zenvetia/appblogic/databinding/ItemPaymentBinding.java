/*
 * Wraps the payment item layout so its child views can be used without searching the tree again.
 * inflateAndAttach inflates the layout, adds it to a parent if asked, and passes the root to bind.
 * bind looks up three child views by ID and stores them in public fields next to the
 * RelativeLayout root. If any of the three is absent, binding stops with a NullPointerException
 * that names the missing ID.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView selectedIcon;

  private ItemPaymentBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView paymentIcon,
      @NonNull TextView paymentName, @NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIcon) {
    this.rootLayout = rootLayout;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPaymentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // Passing viewRoot with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, so viewRoot must be
    // non-null whenever attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_payment, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. A break out of the labelled block
    // therefore leaves it naming the first view not found, with lookups in the order paymentIcon,
    // paymentName, selectedIcon.
    int id;
    missingId: {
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

      RelativeLayout root_view = (RelativeLayout) rootView;

      id = ViewIds.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemPaymentBinding((RelativeLayout) rootView, paymentIcon, paymentName,
          root_view, selectedIcon);
    }
    // For example, if paymentIcon is present but paymentName is absent, id still equals
    // ViewIds.paymentName, and the message ends with that ID's full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
