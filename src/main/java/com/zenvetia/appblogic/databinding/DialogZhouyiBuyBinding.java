/*
 * Wraps the dialog_zhouyi_buy layout: a LinearLayout root holding four TextViews and one
 * ImageView. inflate hands the layout root to bind, which looks up five child ids in declaration
 * order, creates the binding only when all resolve, and otherwise throws naming the first missing
 * one.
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

public final class DialogZhouyiBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnBuy;

  private DialogZhouyiBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarketPrice, @NonNull TextView tvDiscount, @NonNull TextView tvSalePrice, @NonNull ImageView btnClose, @NonNull TextView btnBuy) {
    this.rootView = rootView;
    this.tvMarketPrice = tvMarketPrice;
    this.tvDiscount = tvDiscount;
    this.tvSalePrice = tvSalePrice;
    this.btnClose = btnClose;
    this.btnBuy = btnBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhouyiBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhouyiBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its result is the layout root bind needs; the parent, when
    // given, only supplies LayoutParams.
    View root = inflater.inflate(LayoutIds.dialog_zhouyi_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhouyiBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup; if tv_discount is missing, id holds tv_discount when
      // the block is left and the later three lookups are skipped.
      id = ViewIds.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      // btn_close is assigned to an ImageView, so the view under that id must be an ImageView or
      // subclass or the assignment throws ClassCastException.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      return new DialogZhouyiBuyBinding((LinearLayout) rootView, tvMarketPrice, tvDiscount, tvSalePrice, btnClose, btnBuy);
    }
    // getResourceName renders the stored id as package:type/entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
