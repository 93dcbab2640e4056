/*
 * Wraps one inflated shopping_cart_item layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Callers use inflate or inflateWithParent, which
 * inflate the layout and hand the root to bind, or they call bind directly on a root they already
 * have. bind looks up every required id in a fixed order, stops at the first one it cannot find
 * and throws, and otherwise builds the binding through the private constructor. The fields are set
 * once and never reassigned, so a binding stays tied to the views under the root it was built
 * from.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ShoppingCartItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view bind searched; it is what getRoot returns, and it
   * must be a ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final SimpleDraweeView ivGoods;

  @NonNull
  public final AppCompatImageView ivInvalid;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCreditCoin;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes arguments only after each lookup has returned non-null.
   */
  private ShoppingCartItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull Group group, @NonNull AppCompatImageView ivAdd, @NonNull SimpleDraweeView ivGoods,
      @NonNull AppCompatImageView ivInvalid, @NonNull AppCompatImageView ivRemove,
      @NonNull ConstraintLayout layoutPrice, @NonNull RelativeLayout rlSpecification,
      @NonNull TextView tvAmount, @NonNull TextView tvCreditCoin, @NonNull TextView tvDelete,
      @NonNull TextView tvPrice, @NonNull TextView tvSpecification, @NonNull TextView tvStock,
      @NonNull TextView tvSymbol, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.group = group;
    this.ivAdd = ivAdd;
    this.ivGoods = ivGoods;
    this.ivInvalid = ivInvalid;
    this.ivRemove = ivRemove;
    this.tvAmount = tvAmount;
    this.tvCreditCoin = tvCreditCoin;
    this.tvDelete = tvDelete;
    this.tvPrice = tvPrice;
    this.tvSpecification = tvSpecification;
    this.tvStock = tvStock;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no LayoutParams until it is
   * added to a container; use inflateWithParent when a ViewGroup is at hand.
   */
  @NonNull
  public static ShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the inflater build LayoutParams from the parent but
    // still return the layout's own root, which bind needs; attaching inside inflate would return
    // parent instead.
    View root = inflater.inflate(LayoutIds.shopping_cart_item, parent, false);
    // Attaching happens by hand after inflation, so attachToParent may be true only with a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation itself, so it also works on a root inflated elsewhere; it only finds and
   * checks views.
   */
  @NonNull
  public static ShoppingCartItemBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // id still holding the id that was not found. If tv_price and tv_title were both absent,
    // tv_price is reported because it is checked first.
    missingId: {
      id = ViewIds.cb_select;
      // findChildViewById searches rootView's descendants and returns null when none has this id;
      // the assignment also casts, so a view of another type at cb_select fails with
      // ClassCastException rather than null.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_goods;
      SimpleDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = ViewIds.iv_invalid;
      AppCompatImageView ivInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalid == null) {
        break missingId;
      }

      id = ViewIds.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = ViewIds.layout_price;
      ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = ViewIds.rl_specification;
      RelativeLayout rlSpecification = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecification == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_credit_coin;
      TextView tvCreditCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCoin == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_specification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = ViewIds.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = ViewIds.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the ConstraintLayout cast is the last
      // check and throws ClassCastException for any other root type.
      return new ShoppingCartItemBinding((ConstraintLayout) rootView, cbSelect, group, ivAdd,
          ivGoods, ivInvalid, ivRemove, layoutPrice, rlSpecification, tvAmount, tvCreditCoin,
          tvDelete, tvPrice, tvSpecification, tvStock, tvSymbol, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view; it throws Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
