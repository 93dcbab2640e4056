/*
 * Inflates item_healthy_member_add_min, a layout whose root is a LinearLayout. Because that root
 * is the only view the binding needs, bind does no child lookups and simply casts it; getRoot
 * returns that same instance.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemHealthyMemberAddMinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHealthyMemberAddMinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only lends layout params; the optional addView then
    // attaches the row.
    View root = inflater.inflate(LayoutIds.item_healthy_member_add_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since casting null would succeed and store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout layoutRoot = (LinearLayout) rootView;
    return new ItemHealthyMemberAddMinBinding((LinearLayout) rootView, layoutRoot);
  }
}
