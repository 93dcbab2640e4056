/*
 * Turns the dialog_speification layout, rooted at a ConstraintLayout, into typed fields for a
 * Fresco SimpleDraweeView, a RecyclerView, an ImageView and nine TextViews. inflate produces the
 * tree, optionally attaches it, and passes the layout root to bind, which checks the twelve child
 * ids in declaration order. On success the private constructor copies every reference into final
 * fields; on the first absent id the method throws a NullPointerException carrying that id's
 * resource name. getRoot returns the ConstraintLayout itself, typed more narrowly than the View
 * that ViewBinding declares.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of dialog_speification. An instance exists only after bind has found every required id
 * below the root.
 */
public final class DialogSpeificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView goodsImage;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView creditDeduction;

  @NonNull
  public final TextView goodsStock;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RecyclerView specsRecycler;

  @NonNull
  public final TextView goodsMinus;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final TextView goodsAdd;

  @NonNull
  public final TextView addCart;

  @NonNull
  public final TextView buyNow;

  private DialogSpeificationBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView goodsImage, @NonNull TextView salePrice, @NonNull TextView marketPrice, @NonNull TextView creditDeduction, @NonNull TextView goodsStock, @NonNull ImageView closeDialog, @NonNull RecyclerView specsRecycler, @NonNull TextView goodsMinus, @NonNull TextView goodsNumber, @NonNull TextView goodsAdd, @NonNull TextView addCart, @NonNull TextView buyNow) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.salePrice = salePrice;
    this.marketPrice = marketPrice;
    this.creditDeduction = creditDeduction;
    this.goodsStock = goodsStock;
    this.closeDialog = closeDialog;
    this.specsRecycler = specsRecycler;
    this.goodsMinus = goodsMinus;
    this.goodsNumber = goodsNumber;
    this.goodsAdd = goodsAdd;
    this.addCart = addCart;
    this.buyNow = buyNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach; without a parent, layout_ attributes on the
    // XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The SimpleDraweeView in this layout needs Fresco to be initialized before this inflation
    // runs, or its construction fails.
    View root = inflater.inflate(LayoutIds.dialog_speification, parent, false);
    // Attach is handled here rather than by the inflater so bind gets the layout root; a null
    // parent with this flag true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // goods_image is checked first, so a layout missing it and any later view reports
      // goods_image only.
      id = ViewIds.goods_image;
      // The generic lookup is cast on assignment; a view under goods_image that is not a
      // SimpleDraweeView throws ClassCastException rather than taking the missing path.
      SimpleDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }
      id = ViewIds.sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }
      id = ViewIds.market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
        break missingId;
      }
      id = ViewIds.credit_deduction;
      TextView creditDeduction = ViewBindings.findChildViewById(rootView, id);
      if (creditDeduction == null) {
        break missingId;
      }
      id = ViewIds.goods_stock;
      TextView goodsStock = ViewBindings.findChildViewById(rootView, id);
      if (goodsStock == null) {
        break missingId;
      }
      id = ViewIds.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }
      id = ViewIds.specs_recycler;
      RecyclerView specsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specsRecycler == null) {
        break missingId;
      }
      id = ViewIds.goods_minus;
      TextView goodsMinus = ViewBindings.findChildViewById(rootView, id);
      if (goodsMinus == null) {
        break missingId;
      }
      // Example of the order rule: if goods_number alone is missing, eight lookups pass, id is
      // left at goods_number, and the thrown message names it.
      id = ViewIds.goods_number;
      TextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }
      id = ViewIds.goods_add;
      TextView goodsAdd = ViewBindings.findChildViewById(rootView, id);
      if (goodsAdd == null) {
        break missingId;
      }
      id = ViewIds.add_cart;
      TextView addCart = ViewBindings.findChildViewById(rootView, id);
      if (addCart == null) {
        break missingId;
      }
      id = ViewIds.buy_now;
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; lookups search only its children, so
      // the root's own id plays no part.
      return new DialogSpeificationBinding((ConstraintLayout) rootView, goodsImage, salePrice, marketPrice, creditDeduction, goodsStock, closeDialog, specsRecycler, goodsMinus, goodsNumber, goodsAdd, addCart, buyNow);
    }
    // getResourceName yields the package:type/entry form for the message, so the failing view is
    // named rather than numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
