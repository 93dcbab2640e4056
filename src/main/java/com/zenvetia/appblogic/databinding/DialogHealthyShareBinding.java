/*
 * Typed handle to dialog_healthy_share: a ConstraintLayout share content view, a calorie progress
 * view, avatar and QR-code Fresco drawee views, date, intake, consumption, nickname and slogan
 * texts, and close, save-picture and two share actions. The binding only stores references and
 * sets no content. inflate and bind follow one path: inflate detached, attach on request, then
 * resolve all thirteen children in a fixed order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.CaloryProgressView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogHealthyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaloryProgressView calorieProgress;

  @NonNull
  public final ConstraintLayout clShareContent;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivQrCode;

  @NonNull
  public final TextView tvAppSlogan;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEatKcal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSavePicture;

  @NonNull
  public final TextView tvShareFriends;

  @NonNull
  public final TextView tvShareTimeline;

  private DialogHealthyShareBinding(@NonNull LinearLayout rootView, @NonNull CaloryProgressView calorieProgress, @NonNull ConstraintLayout clShareContent, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivQrCode, @NonNull TextView tvAppSlogan, @NonNull TextView tvConsume, @NonNull TextView tvDate, @NonNull TextView tvEatKcal, @NonNull TextView tvNickname, @NonNull TextView tvSavePicture, @NonNull TextView tvShareFriends, @NonNull TextView tvShareTimeline) {
    this.rootView = rootView;
    this.calorieProgress = calorieProgress;
    this.clShareContent = clShareContent;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.tvAppSlogan = tvAppSlogan;
    this.tvConsume = tvConsume;
    this.tvDate = tvDate;
    this.tvEatKcal = tvEatKcal;
    this.tvNickname = tvNickname;
    this.tvSavePicture = tvSavePicture;
    this.tvShareFriends = tvShareFriends;
    this.tvShareTimeline = tvShareTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; false keeps the inflater from adding the
    // view, which the next step does instead.
    View root = inflater.inflate(LayoutIds.dialog_healthy_share, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthyShareBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups in field order; each one records its id before searching, so an early exit
    // reports the right view.
    missingId: {
      id = ViewIds.calorie_progress;
      // The generic lookup result is cast to CaloryProgressView on assignment, so a view of
      // another type under this id throws ClassCastException.
      CaloryProgressView calorieProgress = ViewBindings.findChildViewById(rootView, id);
      if (calorieProgress == null) {
        break missingId;
      }

      id = ViewIds.cl_share_content;
      ConstraintLayout clShareContent = ViewBindings.findChildViewById(rootView, id);
      if (clShareContent == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      // Both drawee fields are typed SimpleDraweeView, so a plain ImageView under iv_avatar or
      // iv_qr_code would fail that cast.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      // The iv_close id is also looked up by other dialog bindings here; each one resolves it only
      // under its own root, so the ids do not clash.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      SimpleDraweeView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tv_app_slogan;
      TextView tvAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSlogan == null) {
        break missingId;
      }

      id = ViewIds.tv_consume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_eat_kcal;
      TextView tvEatKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvEatKcal == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_save_picture;
      TextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      id = ViewIds.tv_share_friends;
      TextView tvShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriends == null) {
        break missingId;
      }

      id = ViewIds.tv_share_timeline;
      TextView tvShareTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTimeline == null) {
        break missingId;
      }

      // Only reached with every view found; the fields are final, so the set of views is fixed for
      // the binding's life.
      return new DialogHealthyShareBinding((LinearLayout) rootView, calorieProgress, clShareContent, ivAvatar, ivClose, ivQrCode, tvAppSlogan, tvConsume, tvDate, tvEatKcal, tvNickname, tvSavePicture, tvShareFriends, tvShareTimeline);
    }
    // Resource name of the first id that failed, in the order above; for example, if tv_date and
    // tv_nickname are both absent, only tv_date is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException at bind time rather than as null fields
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
