/*
 * Wraps item_free_learn_vt_avatar, a LinearLayout root around one SimpleDraweeView. inflate hands
 * the new root to bind, which looks up iv_avatar and either builds the binding or throws a
 * NullPointerException naming that ID.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds item_free_learn_vt_avatar.
 */
public final class ItemFreeLearnVtAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once the binding exists, because bind constructs it only after finding this view.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  private ItemFreeLearnVtAvatarBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeLearnVtAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeLearnVtAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to derive layout params; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_free_learn_vt_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeLearnVtAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFreeLearnVtAvatarBinding((LinearLayout) rootView, ivAvatar);
    }
    // There is only one lookup, so id here is always iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
