/*
 * Wraps the item_topic_list_tittle layout, whose root must be a LinearLayout. bind looks up no
 * children, so it succeeds for any non-null LinearLayout, and both inflate paths end in bind.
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

import java.util.Objects;

public final class ItemTopicListTittleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ItemTopicListTittleBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopicListTittleBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_topic_list_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListTittleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would yield a binding with
    // a null root. The check instead throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemTopicListTittleBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemTopicListTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
