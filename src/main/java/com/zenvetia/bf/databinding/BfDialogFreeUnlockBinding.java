/*
 * Binds the bf_dialog_free_unlock layout: a LinearLayout root with a close ImageView and two share
 * TextViews. The inflate methods build the tree and hand it to bind. bind checks btn_close,
 * btn_share_friend and btn_share_moments in that order and throws with the first missing one.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_dialog_free_unlock.
 */
public final class BfDialogFreeUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnShareFriend;

  @NonNull
  public final TextView btnShareMoments;

  private BfDialogFreeUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnShareFriend, @NonNull TextView btnShareMoments) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShareFriend = btnShareFriend;
    this.btnShareMoments = btnShareMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogFreeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout_ attributes give no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogFreeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is attached by addView rather
    // than by the inflater.
    View root = inflater.inflate(LayoutIds.bf_dialog_free_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogFreeUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_close;
      // btn_close is read as an ImageView in this layout. A view of another class under that ID
      // throws ClassCastException here.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_share_friend;
      TextView btnShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = ViewIds.btn_share_moments;
      TextView btnShareMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMoments == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout.
      return new BfDialogFreeUnlockBinding((LinearLayout) rootView, btnClose, btnShareFriend, btnShareMoments);
    }
    // With btn_close present and btn_share_friend missing, id holds btn_share_friend, which the
    // message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
