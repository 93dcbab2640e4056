/*
 * Wraps the integral lottery layout in typed references to eight of its child views, among them a
 * SlotMachineView. inflate builds the tree from LayoutIds.activity_integral_lottery and hands its
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when all eight are found. The root must be a LinearLayout, and every field is set once and
 * never changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.dailystudy.usercenter.ui.integral.SlotMachineView;

public final class ActivityIntegralLotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final SlotMachineView slotMachineView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView vipTimesText;

  @NonNull
  public final TextView totalTimesText;

  @NonNull
  public final TextView drawButton;

  @NonNull
  public final TextView myPrizeButton;

  /**
   * Private, so bind is the only way in, and it gets here only after all eight lookups have
   * returned non-null views.
   */
  private ActivityIntegralLotteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView lightImage, @NonNull TextView tipText, @NonNull SlotMachineView slotMachineView, @NonNull ImageView ivMask, @NonNull TextView vipTimesText, @NonNull TextView totalTimesText, @NonNull TextView drawButton, @NonNull TextView myPrizeButton) {
    this.rootView = rootView;
    this.lightImage = lightImage;
    this.tipText = tipText;
    this.slotMachineView = slotMachineView;
    this.ivMask = ivMask;
    this.vipTimesText = vipTimesText;
    this.totalTimesText = totalTimesText;
    this.drawButton = drawButton;
    this.myPrizeButton = myPrizeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false and the root is added by hand afterwards, so
    // bind always receives the layout's root and not the parent. When attachToParent is true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.activity_integral_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralLotteryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early break it still names the view that
    // was not found.
    int id;
    // Each break leaves this block and falls to the throw below. The block itself can only end in
    // the return, so reaching the throw means a lookup failed.
    missingId: {
      id = ViewIds.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = ViewIds.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.slot_machine_view;
      SlotMachineView slotMachineView = ViewBindings.findChildViewById(rootView, id);
      if (slotMachineView == null) {
        break missingId;
      }

      id = ViewIds.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = ViewIds.vip_times_text;
      TextView vipTimesText = ViewBindings.findChildViewById(rootView, id);
      if (vipTimesText == null) {
        break missingId;
      }

      id = ViewIds.total_times_text;
      TextView totalTimesText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimesText == null) {
        break missingId;
      }

      id = ViewIds.draw_button;
      TextView drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }

      id = ViewIds.my_prize_button;
      TextView myPrizeButton = ViewBindings.findChildViewById(rootView, id);
      if (myPrizeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and only
      // after all eight lookups have passed.
      return new ActivityIntegralLotteryBinding((LinearLayout) rootView, lightImage, tipText, slotMachineView, ivMask, vipTimesText, totalTimesText, drawButton, myPrizeButton);
    }
    // If, say, tipText is missing, lightImage was already found, id still holds ViewIds.tip_text,
    // and the message carries that resource's name; the remaining six views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
