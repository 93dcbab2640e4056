package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentCookComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout joinVip;

  @NonNull
  public final RecyclerView picLayout;

  /**
   * The view at tv_buy must be a ConstraintLayout. The generic lookup casts to that type and
   * throws ClassCastException for any other class.
   */
  @NonNull
  public final ConstraintLayout tvBuy;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvFlag1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTest;

  private FragmentCookComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout joinVip,
      @NonNull RecyclerView picLayout, @NonNull ConstraintLayout tvBuy,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvFlag, @NonNull TextView tvFlag1,
      @NonNull TextView tvFreeText, @NonNull TextView tvPrice, @NonNull TextView tvStart,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.joinVip = joinVip;
    this.picLayout = picLayout;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvFlag1 = tvFlag1;
    this.tvPrice = tvPrice;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens in the next step. Because
    // of this, bind always runs on a root that has already been inflated, whether or not it has
    // been attached.
    View root = inflater.inflate(LayoutIds.fragment_cook_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookComposeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id. For
    // example, with tv_flag and tv_price both absent, the error names tv_flag because it is
    // checked earlier.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.join_vip;
      ConstraintLayout joinVip = ViewBindings.findChildViewById(rootView, id);
      if (joinVip == null) {
        break missingId;
      }

      id = ViewIds.pic_layout;
      RecyclerView picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      ConstraintLayout tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_flag1;
      TextView tvFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag1 == null) {
        break missingId;
      }

      id = ViewIds.tv_free_text;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = ViewIds.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several parameters share
      // the TextView type, so a swapped pair would still compile and wire the wrong view to a
      // field.
      return new FragmentCookComposeBinding((ConstraintLayout) rootView, clBottom, joinVip,
          picLayout, tvBuy, tvBuyPrice, tvFlag, tvFlag1, tvFreeText, tvPrice, tvStart, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only by a break, because the normal path returns from inside the
    // labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
