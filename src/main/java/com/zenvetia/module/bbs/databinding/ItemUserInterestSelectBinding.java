/*
 * Wraps the item_user_interest_select layout, whose root is a single TextView, and gives callers
 * that view through getRoot. inflate creates it detached and optionally adds it to the parent, and
 * bind wraps it.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemUserInterestSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemUserInterestSelectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInterestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_user_interest_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInterestSelectBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at runtime; a root that is not
    // a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUserInterestSelectBinding((TextView) rootView);
  }
}
