/*
 * Inflates the item_home_add_member row, whose ConstraintLayout root must contain a mine_avatar
 * view and a tv_name TextView. The inflate overloads pass the new view to bind, which checks for
 * both children in order and then wraps the root for getRoot.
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

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemHomeAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHomeAddMemberBinding(@NonNull ConstraintLayout root, @NonNull View mineAvatar,
      @NonNull TextView tvName) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false at inflation; attaching, when requested, happens through the
    // addView below.
    View root = inflater.inflate(LayoutIds.item_home_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAddMemberBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // mine_avatar is looked up as a plain View, so any view type with that id passes. Only tv_name
    // must be a TextView.
    missingId: {
      id = ViewIds.mine_avatar;
      View mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeAddMemberBinding((ConstraintLayout) rootView, mineAvatar, tvName
      );
    }
    // Builds the message from the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
