/*
 * Binds the item_food_match layout, whose root is itself a RecyclerView and the only view the
 * binding needs. inflate creates that view, and bind wraps it without looking up any children.
 * bind therefore never fails on a missing id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemFoodMatchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemFoodMatchBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvBig) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_food_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodMatchBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the only bound view.
    RecyclerView rvBig = (RecyclerView) rootView;
    // The same RecyclerView is passed both as the root and as rvBig, because the list is the
    // layout's root element.
    return new ItemFoodMatchBinding(rvBig, rvBig);
  }
}
