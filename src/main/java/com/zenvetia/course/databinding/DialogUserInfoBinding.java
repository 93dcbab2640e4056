/*
 * Binds the dialog_user_info layout, exposing an ImageView under close, a SimpleDraweeView under
 * user_icon and three TextViews for user_name, user_total_gold and user_total_time. The inflate
 * overloads create the view and pass it to bind, which checks the five ids in order and throws on
 * the first missing one.
 */
package com.zenvetia.course.databinding;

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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for layout dialog_user_info.
 */
public final class DialogUserInfoBinding implements ViewBinding {
  /**
   * Private; read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTotalGold;

  @NonNull
  public final TextView userTotalTime;

  /**
   * Stores the views exactly as bind found them. The fields are final, so a binding always refers
   * to one view tree.
   */
  private DialogUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull SimpleDraweeView userIcon, @NonNull TextView userName, @NonNull TextView userTotalGold, @NonNull TextView userTotalTime) {
    this.rootView = rootView;
    this.close = close;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userTotalGold = userTotalGold;
    this.userTotalTime = userTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards gives one code path for both attach
    // settings, and the returned view is always the layout root.
    View root = inflater.inflate(LayoutIds.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies which of the five
    // views was not found.
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.user_icon;
      SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = ViewIds.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIds.user_total_gold;
      TextView userTotalGold = ViewBindings.findChildViewById(rootView, id);
      if (userTotalGold == null) {
        break missingId;
      }

      id = ViewIds.user_total_time;
      TextView userTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (userTotalTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind is given a
      // different root type.
      return new DialogUserInfoBinding((LinearLayout) rootView, close, userIcon, userName, userTotalGold, userTotalTime);
    }
    // Resolves the failed id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
