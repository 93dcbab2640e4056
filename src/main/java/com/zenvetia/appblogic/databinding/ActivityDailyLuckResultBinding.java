/*
 * Wraps the inflated daily-luck result layout and gives direct references to its root LinearLayout
 * and twenty TextViews. Both inflate overloads create the view tree and then hand it to bind. bind
 * finds every required child by id once and stops at the first id it cannot find. Only when every
 * lookup succeeds does it build the instance through the private constructor. No view is looked up
 * again later, so the fields stay tied to the tree given to bind, and inflating again yields a new
 * tree and a new binding.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityDailyLuckResultBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below comes from a lookup in bind that returned non-null, so none of
   * them is null once an instance exists.
   */
  @NonNull
  public final TextView btnModify;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView tvBranchGold;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorDesc;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvFlowerDesc;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvFoodDesc;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvMasterGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDesc;

  @NonNull
  public final TextView tvNowDate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberDesc;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSolarDate;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityDailyLuckResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnModify, @NonNull TextView btnShare, @NonNull TextView tvBranchGold, @NonNull TextView tvColor, @NonNull TextView tvColorDesc, @NonNull TextView tvDay, @NonNull TextView tvFlower, @NonNull TextView tvFlowerDesc, @NonNull TextView tvFood, @NonNull TextView tvFoodDesc, @NonNull TextView tvLunarDate, @NonNull TextView tvMasterGold, @NonNull TextView tvMoney, @NonNull TextView tvMoneyDesc, @NonNull TextView tvNowDate, @NonNull TextView tvNumber, @NonNull TextView tvNumberDesc, @NonNull TextView tvSex, @NonNull TextView tvSolarDate, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.btnShare = btnShare;
    this.tvBranchGold = tvBranchGold;
    this.tvColor = tvColor;
    this.tvColorDesc = tvColorDesc;
    this.tvDay = tvDay;
    this.tvFlower = tvFlower;
    this.tvFlowerDesc = tvFlowerDesc;
    this.tvFood = tvFood;
    this.tvFoodDesc = tvFoodDesc;
    this.tvLunarDate = tvLunarDate;
    this.tvMasterGold = tvMasterGold;
    this.tvMoney = tvMoney;
    this.tvMoneyDesc = tvMoneyDesc;
    this.tvNowDate = tvNowDate;
    this.tvNumber = tvNumber;
    this.tvNumberDesc = tvNumberDesc;
    this.tvSex = tvSex;
    this.tvSolarDate = tvSolarDate;
    this.tvYearMonth = tvYearMonth;
  }

  /**
   * Returns the root and not its parent, even when inflate attached it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone inflation with no parent, so nothing is attached and LayoutInflater ignores the
   * root's layout_ attributes.
   */
  @NonNull
  public static ActivityDailyLuckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ActivityDailyLuckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind must search and wrap that root, and a non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(LayoutIds.activity_daily_luck_result, parent, false);
    // Attaching by hand after inflation gives the same tree that attachToRoot true would, while
    // keeping a reference to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a root inflated elsewhere, for example by setContentView, provided it is a
   * LinearLayout that contains every id below.
   */
  @NonNull
  public static ActivityDailyLuckResultBinding bind(@NonNull View rootView) {
    // Holds the id being tried; after a break it still names the view that was not found, and the
    // error path reads it.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor, so
    // a half-built binding is never returned.
    missingId: {
      // Lookups run in field order and stop at the first miss; if both tv_sex and tv_year_month
      // were absent, only tv_sex would be reported. ViewBindings.findChildViewById searches the
      // root's descendants, not the root itself.
      id = ViewIds.btn_modify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ViewIds.tv_branch_gold;
      TextView tvBranchGold = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchGold == null) {
        break missingId;
      }

      id = ViewIds.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = ViewIds.tv_color_desc;
      TextView tvColorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvColorDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ViewIds.tv_flower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = ViewIds.tv_flower_desc;
      TextView tvFlowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_food;
      TextView tvFood = ViewBindings.findChildViewById(rootView, id);
      if (tvFood == null) {
        break missingId;
      }

      id = ViewIds.tv_food_desc;
      TextView tvFoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = ViewIds.tv_master_gold;
      TextView tvMasterGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterGold == null) {
        break missingId;
      }

      id = ViewIds.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = ViewIds.tv_money_desc;
      TextView tvMoneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_now_date;
      TextView tvNowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNowDate == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_number_desc;
      TextView tvNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = ViewIds.tv_solar_date;
      TextView tvSolarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarDate == null) {
        break missingId;
      }

      id = ViewIds.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDailyLuckResultBinding((LinearLayout) rootView, btnModify, btnShare, tvBranchGold, tvColor, tvColorDesc, tvDay, tvFlower, tvFlowerDesc, tvFood, tvFoodDesc, tvLunarDate, tvMasterGold, tvMoney, tvMoneyDesc, tvNowDate, tvNumber, tvNumberDesc, tvSex, tvSolarDate, tvYearMonth);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with the resource name, rather than later when
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
