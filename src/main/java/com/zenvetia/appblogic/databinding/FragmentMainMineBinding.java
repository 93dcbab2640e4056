/*
 * Checks that fifteen required child views exist below the ConstraintLayout root of the
 * fragment_main_mine layout. The inflate methods build the tree and hand the root to bind. bind
 * searches for each id in turn and either builds an instance or throws a NullPointerException
 * naming the first id not found. The only view an instance hands back is the root, through
 * getRoot.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentMainMineBinding implements ViewBinding {
  /**
   * This is the only state an instance keeps; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so an instance exists only after bind has confirmed that all
   * fifteen views are present; only the root is stored.
   */
  private FragmentMainMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewMessage, @NonNull SimpleDraweeView mineAvatar,
      @NonNull LinearLayout mineInfoFansLlyt, @NonNull TextView mineInfoFansValue,
      @NonNull LinearLayout mineInfoFocusLlyt, @NonNull TextView mineInfoFocusValue,
      @NonNull LinearLayout mineInfoLikeLlyt, @NonNull TextView mineInfoLikeValue,
      @NonNull TextView mineName, @NonNull ImageView mineNameArrow,
      @NonNull TextView mineNoLogin, @NonNull RecyclerView mineRecyclerview,
      @NonNull ConstraintLayout mineTopInfo, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_main_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it. The view is
    // attached before bind runs, so a failed bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With all fifteen views present, the block returns. If, say, mine_name and tv_message are
    // both missing, mine_name is reported because it is checked earlier.
    missingId: {
      id = ViewIds.iv_new_message;
      // The generic lookup result is assigned to the declared type, so a view of another class
      // under this id fails with ClassCastException rather than a null check.
      ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = ViewIds.mine_avatar;
      SimpleDraweeView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = ViewIds.mine_info_fans_llyt;
      LinearLayout mineInfoFansLlyt = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoFansLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_fans_value;
      TextView mineInfoFansValue = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoFansValue == null) {
        break missingId;
      }

      id = ViewIds.mine_info_focus_llyt;
      LinearLayout mineInfoFocusLlyt = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoFocusLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_focus_value;
      TextView mineInfoFocusValue = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoFocusValue == null) {
        break missingId;
      }

      id = ViewIds.mine_info_like_llyt;
      LinearLayout mineInfoLikeLlyt = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoLikeLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_like_value;
      TextView mineInfoLikeValue = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoLikeValue == null) {
        break missingId;
      }

      id = ViewIds.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = ViewIds.mine_name_arrow;
      ImageView mineNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (mineNameArrow == null) {
        break missingId;
      }

      id = ViewIds.mine_no_login;
      TextView mineNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineNoLogin == null) {
        break missingId;
      }

      id = ViewIds.mine_recyclerview;
      RecyclerView mineRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.mine_top_info;
      ConstraintLayout mineTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineTopInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new FragmentMainMineBinding((ConstraintLayout) rootView, ivNewMessage, mineAvatar,
          mineInfoFansLlyt, mineInfoFansValue, mineInfoFocusLlyt, mineInfoFocusValue,
          mineInfoLikeLlyt, mineInfoLikeValue, mineName, mineNameArrow, mineNoLogin,
          mineRecyclerview, mineTopInfo, tvMessage, tvMessageCount);
    }
    // This is reached only through a break, so id is the missing view's id. An id with no resource
    // entry would make getResourceName throw its own Resources.NotFoundException instead of the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
