/*
 * Binds a row of three send-type choices, each a nested include bound through
 * ItemChooseSendOneTypeBinding. bind finds the first, second and third children in turn and binds
 * each one before looking for the next. The result exposes three typed sub-bindings that share the
 * row's view tree.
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
 * Binds item_choose_send_three_type.
 */
public final class ItemChooseSendThreeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemChooseSendOneTypeBinding first;

  @NonNull
  public final ItemChooseSendOneTypeBinding second;

  @NonNull
  public final ItemChooseSendOneTypeBinding third;

  private ItemChooseSendThreeTypeBinding(@NonNull LinearLayout rootView, @NonNull ItemChooseSendOneTypeBinding first, @NonNull ItemChooseSendOneTypeBinding second, @NonNull ItemChooseSendOneTypeBinding third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSendThreeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSendThreeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_choose_send_three_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSendThreeTypeBinding bind(@NonNull View rootView) {
    // Tracks the outer id last looked up; failures inside a nested bind report their own id
    // instead.
    int id;
    missingId: {
      id = ViewIds.first;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming iv_type or tv_type, which leaves this method
      // before second is checked. For example, a first child lacking tv_type reports tv_type even
      // if third is also missing.
      ItemChooseSendOneTypeBinding first = ItemChooseSendOneTypeBinding.bind(firstView);

      id = ViewIds.second;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      ItemChooseSendOneTypeBinding second = ItemChooseSendOneTypeBinding.bind(secondView);

      id = ViewIds.third;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }
      ItemChooseSendOneTypeBinding third = ItemChooseSendOneTypeBinding.bind(thirdView);

      // Reached only when all three children and their inner views exist; throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemChooseSendThreeTypeBinding((LinearLayout) rootView, first, second, third);
    }
    // Names only an outer child id such as second, never an inner one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
