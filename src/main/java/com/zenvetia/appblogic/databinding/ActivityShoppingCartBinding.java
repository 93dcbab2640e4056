/*
 * Wraps the inflated shopping cart screen. inflate builds the view tree and hands its root to
 * bind, which looks up fourteen child views by id in a fixed order. bind then either returns a
 * binding holding all of them or throws an exception naming the first id it could not find. The
 * fields are final and set once in the private constructor, so callers read them directly and
 * never see a partly filled binding. getRoot returns the view bind was given, which must be a
 * ConstraintLayout.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of activity_shopping_cart. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ActivityShoppingCartBinding implements ViewBinding {
  /**
   * The view bind was given, kept so getRoot can return it; every other field is a view found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView tvGoShopping;

  @NonNull
  public final LinearLayout validGoodsLayout;

  @NonNull
  public final RecyclerView rvValidGoods;

  @NonNull
  public final RecyclerView rvInvalidGoods;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSettle;

  /**
   * Private so that bind is the only caller; it stores its arguments unchanged and checks nothing,
   * relying on bind having already rejected every null lookup.
   */
  private ActivityShoppingCartBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout emptyLayout, @NonNull TextView tvGoShopping, @NonNull LinearLayout validGoodsLayout, @NonNull RecyclerView rvValidGoods, @NonNull RecyclerView rvInvalidGoods, @NonNull ConstraintLayout titleBar, @NonNull ImageView ivBack, @NonNull TextView tvEdit, @NonNull ConstraintLayout bottomLayout, @NonNull CheckBox cbSelectAll, @NonNull TextView tvTotalAmount, @NonNull TextView tvDiscount, @NonNull TextView tvSettle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.emptyLayout = emptyLayout;
    this.tvGoShopping = tvGoShopping;
    this.validGoodsLayout = validGoodsLayout;
    this.rvValidGoods = rvValidGoods;
    this.rvInvalidGoods = rvInvalidGoods;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvEdit = tvEdit;
    this.bottomLayout = bottomLayout;
    this.cbSelectAll = cbSelectAll;
    this.tvTotalAmount = tvTotalAmount;
    this.tvDiscount = tvDiscount;
    this.tvSettle = tvSettle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the add happens below only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id lookups on the fresh tree, so a layout that lacks any required view fails here
    // with an exception instead of returning a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, so only the earliest absent view is reported; for example,
      // if tv_discount and tv_settle were both absent, the block stops at tv_discount and
      // tv_settle is never checked.
      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ViewIds.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = ViewIds.tv_go_shopping;
      TextView tvGoShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShopping == null) {
        break missingId;
      }
      id = ViewIds.valid_goods_layout;
      LinearLayout validGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (validGoodsLayout == null) {
        break missingId;
      }
      id = ViewIds.rv_valid_goods;
      RecyclerView rvValidGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvValidGoods == null) {
        break missingId;
      }
      id = ViewIds.rv_invalid_goods;
      RecyclerView rvInvalidGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvInvalidGoods == null) {
        break missingId;
      }
      id = ViewIds.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = ViewIds.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }
      id = ViewIds.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = ViewIds.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }
      id = ViewIds.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }
      id = ViewIds.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = ViewIds.tv_settle;
      TextView tvSettle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityShoppingCartBinding((ConstraintLayout) rootView, scrollView, emptyLayout, tvGoShopping, validGoodsLayout, rvValidGoods, rvInvalidGoods, titleBar, ivBack, tvEdit, bottomLayout, cbSelectAll, tvTotalAmount, tvDiscount, tvSettle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // that is not in the root's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate either get a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
