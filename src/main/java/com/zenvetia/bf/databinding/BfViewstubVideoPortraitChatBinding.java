/*
 * Inflates or wraps the portrait video chat layout and requires twelve child views before building
 * a binding. Those views are the action button area, clock-in, share and gift images, the chat
 * send button, the message field and the emoji icon, an avatar with its grade text and container,
 * a point image and a shopping cart text. The root itself must be a ConstraintLayout. Both inflate
 * overloads funnel into bind, which looks each child up in a fixed order and throws a
 * NullPointerException naming the first id it fails to find. getRoot then returns the
 * ConstraintLayout root.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gensee.view.ChatEditText;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class BfViewstubVideoPortraitChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind reaches this constructor only after all twelve lookups succeed. rootLayout and rootView
   * are the same object, both taken from the cast root.
   */
  private BfViewstubVideoPortraitChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBtnArea, @NonNull ImageView btnLearnClockIn,
      @NonNull ImageView btnShare, @NonNull TextView fragmentVideoChatroomBtnSend,
      @NonNull ChatEditText fragmentVideoChatroomEtMessage,
      @NonNull ImageView fragmentVideoChatroomIvEmoji,
      @NonNull SimpleDraweeView itemOnliveChatroomOtherIvAvatar,
      @NonNull TextView itemOnliveChatroomOtherTvGrade, @NonNull ImageView ivAddTeacherWxPoint,
      @NonNull ImageView ivGift, @NonNull RelativeLayout layoutAvatar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvShoppingCart) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfViewstubVideoPortraitChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: there is no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfViewstubVideoPortraitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only shapes the layout params and the add, if any, is done
    // explicitly next.
    View root = inflater.inflate(LayoutIds.bf_viewstub_video_portrait_chat, parent, false);
    // addView is called on parent, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfViewstubVideoPortraitChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Order sets which id is reported: with both iv_gift and tv_shopping_cart absent, the loop
    // breaks at iv_gift and the error names it.
    missingId: {
      id = ViewIds.action_btn_area;
      LinearLayout actionBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnArea == null) {
        break missingId;
      }

      id = ViewIds.btn_learn_clock_in;
      ImageView btnLearnClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnClockIn == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ViewIds.fragment_video_chatroom_btn_send;
      TextView fragmentVideoChatroomBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoChatroomBtnSend == null) {
        break missingId;
      }

      id = ViewIds.fragment_video_chatroom_et_message;
      ChatEditText fragmentVideoChatroomEtMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoChatroomEtMessage == null) {
        break missingId;
      }

      id = ViewIds.fragment_video_chatroom_iv_emoji;
      ImageView fragmentVideoChatroomIvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoChatroomIvEmoji == null) {
        break missingId;
      }

      id = ViewIds.item_onlive_chatroom_other_iv_avatar;
      // The avatar is a Fresco SimpleDraweeView, so a plain ImageView carrying this id is not of
      // the expected type.
      SimpleDraweeView itemOnliveChatroomOtherIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemOnliveChatroomOtherIvAvatar == null) {
        break missingId;
      }

      id = ViewIds.item_onlive_chatroom_other_tv_grade;
      TextView itemOnliveChatroomOtherTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (itemOnliveChatroomOtherTvGrade == null) {
        break missingId;
      }

      id = ViewIds.iv_add_teacher_wx_point;
      ImageView ivAddTeacherWxPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTeacherWxPoint == null) {
        break missingId;
      }

      id = ViewIds.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // rootLayout is the root view itself, obtained by cast rather than a child lookup, so it
      // cannot cause the missing-view branch. A non-ConstraintLayout root throws
      // ClassCastException here, before tv_shopping_cart is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.tv_shopping_cart;
      TextView tvShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCart == null) {
        break missingId;
      }

      // The root is cast a second time, to the same type already checked above, for the rootView
      // argument.
      return new BfViewstubVideoPortraitChatBinding((ConstraintLayout) rootView, actionBtnArea,
          btnLearnClockIn, btnShare, fragmentVideoChatroomBtnSend, fragmentVideoChatroomEtMessage,
          fragmentVideoChatroomIvEmoji, itemOnliveChatroomOtherIvAvatar,
          itemOnliveChatroomOtherTvGrade, ivAddTeacherWxPoint, ivGift, layoutAvatar, rootLayout,
          tvShoppingCart);
    }
    // getResourceName turns the numeric id recorded at the last assignment into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
