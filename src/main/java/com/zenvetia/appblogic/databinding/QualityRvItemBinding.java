/*
 * Holds an inflated quality_rv_item layout: a ConstraintLayout root with one SimpleDraweeView
 * image and seven TextViews, each exposed as a public field. Either inflate overload sends the
 * root to bind. bind looks up all eight children in a fixed order and builds the binding only if
 * every one exists; otherwise it throws a NullPointerException naming the first ID not found.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class QualityRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView moneyIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvSignNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters arrive in the order bind looks them up, and each is stored in the field of the
   * same name.
   */
  private QualityRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivImg, @NonNull TextView moneyIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvCredit, @NonNull TextView tvFreeTag, @NonNull TextView tvSignNum,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.moneyIcon = moneyIcon;
    this.tvAmount = tvAmount;
    this.tvCredit = tvCredit;
    this.tvFreeTag = tvFreeTag;
    this.tvSignNum = tvSignNum;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the item's root instead of the parent, which bind
    // needs; a non-null parent still supplies layout params, and the root is added to it below
    // only on request.
    View root = inflater.inflate(LayoutIds.quality_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityRvItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID a failure reports: if iv_img and money_icon are present but
    // tv_amount is absent, the block breaks at tv_amount and the message names it, even if later
    // views are missing too.
    missingId: {
      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.money_icon;
      TextView moneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = ViewIds.tv_free_tag;
      TextView tvFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_num;
      TextView tvSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNum == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a ConstraintLayout.
      return new QualityRvItemBinding((ConstraintLayout) rootView, ivImg, moneyIcon, tvAmount,
          tvCredit, tvFreeTag, tvSignNum, tvTag, tvTitle);
    }
    // getResourceName converts the int ID left in id into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
