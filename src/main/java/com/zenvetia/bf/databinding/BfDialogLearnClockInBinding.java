/*
 * Binds the bf_dialog_learn_clock_in layout: a LinearLayout root with a close ImageView and two
 * share TextViews. Both inflate methods end in bind. bind resolves close_view, share_friend_view
 * and share_moments_view in order and throws with the name of the first that is absent.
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
 * View binding for layout bf_dialog_learn_clock_in.
 */
public final class BfDialogLearnClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView shareFriendView;

  @NonNull
  public final TextView shareMomentsView;

  /**
   * Reached only from bind once all three views are found.
   */
  private BfDialogLearnClockInBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull TextView shareFriendView, @NonNull TextView shareMomentsView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.shareFriendView = shareFriendView;
    this.shareMomentsView = shareMomentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogLearnClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogLearnClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, shapes only the root's LayoutParams. attachToParent true attaches through
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_dialog_learn_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogLearnClockInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.close_view;
      // The assignment's type drives the cast, so a close_view that is not an ImageView throws
      // ClassCastException rather than the missing-view error.
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ViewIds.share_friend_view;
      TextView shareFriendView = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendView == null) {
        break missingId;
      }

      id = ViewIds.share_moments_view;
      TextView shareMomentsView = ViewBindings.findChildViewById(rootView, id);
      if (shareMomentsView == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast.
      return new BfDialogLearnClockInBinding((LinearLayout) rootView, closeView, shareFriendView, shareMomentsView);
    }
    // With close_view found and share_friend_view missing, id holds share_friend_view and
    // share_moments_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
