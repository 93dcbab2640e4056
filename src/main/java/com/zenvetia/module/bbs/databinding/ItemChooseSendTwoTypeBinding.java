/*
 * Binds a row of two send-type choices, each a nested include wrapped by
 * ItemChooseSendOneTypeBinding. bind looks up first and binds it, then does the same for second.
 * Both sub-bindings refer to views inside this row's root.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds item_choose_send_two_type.
 */
public final class ItemChooseSendTwoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemChooseSendOneTypeBinding first;

  @NonNull
  public final ItemChooseSendOneTypeBinding second;

  private ItemChooseSendTwoTypeBinding(@NonNull LinearLayout rootView, @NonNull ItemChooseSendOneTypeBinding first, @NonNull ItemChooseSendOneTypeBinding second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSendTwoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSendTwoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards when asked; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_choose_send_two_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSendTwoTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.first;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      // Fails here, with the inner id in the message, if the first child lacks iv_type or tv_type;
      // it throws ClassCastException if that child is not a LinearLayout.
      ItemChooseSendOneTypeBinding first = ItemChooseSendOneTypeBinding.bind(firstView);

      id = ViewIds.second;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      ItemChooseSendOneTypeBinding second = ItemChooseSendOneTypeBinding.bind(secondView);

      // Reached only when both children and their inner views were found; the root must be a
      // LinearLayout.
      return new ItemChooseSendTwoTypeBinding((LinearLayout) rootView, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
