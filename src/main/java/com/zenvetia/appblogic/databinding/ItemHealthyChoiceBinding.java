/*
 * Inflates the item_healthy_choice row and wraps its ConstraintLayout root, after checking that
 * the layout holds an icon SimpleDraweeView (iv_icon) and a name TextView (tv_name). Both inflate
 * overloads end in bind, which does the checking, and callers reach the row only through getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemHealthyChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHealthyChoiceBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView ivIcon,
      @NonNull TextView tvName) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHealthyChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always passed as false, so the inflater uses parent only for layout
    // params; the addView below does the attaching when asked.
    View root = inflater.inflate(LayoutIds.item_healthy_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyChoiceBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id. For
    // example, if iv_icon is found but tv_name is not, id ends as tv_name.
    missingId: {
      id = ViewIds.iv_icon;
      SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHealthyChoiceBinding((ConstraintLayout) rootView, ivIcon, tvName
      );
    }
    // getResourceName turns the int id into its full package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
