/*
 * Inflates item_healthy_member_add, whose root view is itself the ImageView. No child lookup is
 * needed: the same view serves as both root and add icon, and getRoot returns it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemHealthyMemberAddBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemHealthyMemberAddBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the addView below, so parent only supplies layout params during inflation.
    View root = inflater.inflate(LayoutIds.item_healthy_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberAddBinding bind(@NonNull View rootView) {
    // Explicit guard, because a null cast would otherwise pass silently and leave the binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView ivAdd = (ImageView) rootView;

    return new ItemHealthyMemberAddBinding((ImageView) rootView, ivAdd);
  }
}
