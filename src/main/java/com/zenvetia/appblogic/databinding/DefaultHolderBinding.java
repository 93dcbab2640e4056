/*
 * Binds the default_holder layout, whose root is itself a TextView. There are no children to look
 * up, and getRoot returns that TextView directly.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class DefaultHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DefaultHolderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without adding the view. Setting attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.default_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultHolderBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this check fails early with the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView makes this cast throw ClassCastException.
    return new DefaultHolderBinding((TextView) rootView);
  }
}
