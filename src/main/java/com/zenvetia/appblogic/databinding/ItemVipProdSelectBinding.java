/*
 * Inflates or binds the item_vip_prod_select layout, whose root is a ConstraintLayout, and exposes
 * several TextViews and a ConstraintLayout as public fields. bind resolves five TextViews by id in
 * this order: origin_money, origin_money_text, prod_money, prod_money_unit and prod_title. It
 * throws NullPointerException naming the first one absent, and calls the constructor only when all
 * five exist.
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

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemVipProdSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView originMoney;

  @NonNull
  public final TextView originMoneyText;

  @NonNull
  public final TextView prodMoney;

  @NonNull
  public final TextView prodMoneyUnit;

  @NonNull
  public final ConstraintLayout prodTitle;

  private ItemVipProdSelectBinding(@NonNull ConstraintLayout root,
      @NonNull TextView originMoney, @NonNull TextView originMoneyText,
      @NonNull TextView prodMoney, @NonNull TextView tvProdTitle,
      @NonNull TextView tvProdTitle1, @NonNull ConstraintLayout prodTitle) {
    this.root = root;
    this.originMoney = originMoney;
    this.originMoneyText = originMoneyText;
    this.prodMoney = prodMoney;
    this.prodMoneyUnit = tvProdTitle1;
    this.prodTitle = prodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipProdSelectBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params without
    // attaching it. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_vip_prod_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProdSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break carries that id to the error
    // path. For example, if prod_money_unit is missing, the first three lookups succeed and
    // prod_money_unit's resource name ends up in the message.
    missingId: {
      id = ViewIds.origin_money;
      TextView originMoney = ViewBindings.findChildViewById(rootView, id);
      if (originMoney == null) {
        break missingId;
      }

      id = ViewIds.origin_money_text;
      TextView originMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (originMoneyText == null) {
        break missingId;
      }

      id = ViewIds.prod_money;
      TextView prodMoney = ViewBindings.findChildViewById(rootView, id);
      if (prodMoney == null) {
        break missingId;
      }

      id = ViewIds.prod_money_unit;
      TextView prodMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (prodMoneyUnit == null) {
        break missingId;
      }

      id = ViewIds.prod_title;
      TextView tvProdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProdTitle == null) {
        break missingId;
      }

      ConstraintLayout prodTitle1 = (ConstraintLayout) rootView;

      return new ItemVipProdSelectBinding(
          (ConstraintLayout) rootView, originMoney, originMoneyText, prodMoney,
              prodMoneyUnit, tvProdTitle, prodTitle1);
    }
    // getResourceName builds the readable package:type/entry name and throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVipProdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
