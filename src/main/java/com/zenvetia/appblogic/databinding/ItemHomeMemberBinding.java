/*
 * Inflates the item_home_member row and wraps its ConstraintLayout root once bind confirms it
 * holds a mine_avatar SimpleDraweeView and a tv_name TextView. Both inflate overloads route
 * through bind, and callers reach the row by getRoot.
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

public final class ItemHomeMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ItemHomeMemberBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView mineAvatar,
      @NonNull TextView tvName) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params; the addView below attaches
    // on request.
    View root = inflater.inflate(LayoutIds.item_home_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMemberBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id naming that view. For example, a found mine_avatar with
    // no tv_name leaves id set to tv_name.
    missingId: {
      id = ViewIds.mine_avatar;
      SimpleDraweeView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ItemHomeMemberBinding((ConstraintLayout) rootView, mineAvatar, tvName
      );
    }
    // getResourceName converts the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
