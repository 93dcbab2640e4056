/*
 * Binds a layout whose root is the only view it tracks. inflateAndAttach inflates the
 * unknown-holder layout, adds it to a parent if asked, and hands it to bind. bind does no child
 * lookups, so it cannot fail for a missing view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

import java.util.Objects;

public final class ItemPaymentUnknownHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemPaymentUnknownHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentUnknownHolderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // attachToRoot is false here so the explicit addView below does the attaching. That call needs
    // a non-null viewRoot when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_payment_unknown_holder, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemPaymentUnknownHolderBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    return new ItemPaymentUnknownHolderBinding(rootView);
  }

  @NonNull
  public static ItemPaymentUnknownHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
