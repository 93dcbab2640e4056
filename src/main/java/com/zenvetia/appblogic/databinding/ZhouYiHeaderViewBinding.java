/*
 * Gives typed, final references to the fourteen child views of the zhou_yi_header_view layout plus
 * its root. Callers either call inflate, which inflates the layout detached, optionally adds it to
 * a parent and passes the root to bind, or call bind on a root they already hold. bind resolves
 * each child by id in a fixed order and builds the binding only when all are found. Otherwise it
 * throws naming the first missing id, so an existing instance never holds a null view.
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

public final class ZhouYiHeaderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so this layout must have a
   * LinearLayout at its top or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBazi;

  @NonNull
  public final TextView btnName;

  /**
   * Typed only as View, so layout-specific members need a cast; ZhouyiUnregisterLayoutBinding
   * binds the same id name as a LinearLayout.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutTodayInfo;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivLuckTips;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvLuckyColor;

  @NonNull
  public final TextView tvLuckyNumber;

  @NonNull
  public final TextView tvFortune;

  @NonNull
  public final TextView tvRomantic;

  @NonNull
  public final TextView tvLuckyFood;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private ZhouYiHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBazi, @NonNull TextView btnName, @NonNull View layoutEmpty, @NonNull View layoutTodayInfo, @NonNull TextView tvDetail, @NonNull TextView tvDate, @NonNull ImageView ivLuckTips, @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvLuckyColor, @NonNull TextView tvLuckyNumber, @NonNull TextView tvFortune, @NonNull TextView tvRomantic, @NonNull TextView tvLuckyFood) {
    this.rootView = rootView;
    this.btnBazi = btnBazi;
    this.btnName = btnName;
    this.layoutEmpty = layoutEmpty;
    this.layoutTodayInfo = layoutTodayInfo;
    this.tvDetail = tvDetail;
    this.tvDate = tvDate;
    this.ivLuckTips = ivLuckTips;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvLuckyColor = tvLuckyColor;
    this.tvLuckyNumber = tvLuckyNumber;
    this.tvFortune = tvFortune;
    this.tvRomantic = tvRomantic;
    this.tvLuckyFood = tvLuckyFood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhouYiHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhouYiHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, because passing true would make inflate return the
    // parent instead of this layout's root, which bind needs. The parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(LayoutIds.zhou_yi_header_view, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhouYiHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the return
    // inside is reached only when all fourteen children are found. Lookups run in field order, so
    // with btn_name and tv_date both missing the message names btn_name.
    missingId: {
      id = ViewIds.btn_bazi;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of another class under this id throws ClassCastException.
      TextView btnBazi = ViewBindings.findChildViewById(rootView, id);
      if (btnBazi == null) {
        break missingId;
      }

      id = ViewIds.btn_name;
      TextView btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = ViewIds.layout_today_info;
      View layoutTodayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.iv_luck_tips;
      ImageView ivLuckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckTips == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ViewIds.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_color;
      TextView tvLuckyColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyColor == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_number;
      TextView tvLuckyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_fortune;
      TextView tvFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvFortune == null) {
        break missingId;
      }

      id = ViewIds.tv_romantic;
      TextView tvRomantic = ViewBindings.findChildViewById(rootView, id);
      if (tvRomantic == null) {
        break missingId;
      }

      id = ViewIds.tv_lucky_food;
      TextView tvLuckyFood = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyFood == null) {
        break missingId;
      }

      return new ZhouYiHeaderViewBinding((LinearLayout) rootView, btnBazi, btnName, layoutEmpty, layoutTodayInfo, tvDetail, tvDate, ivLuckTips, tvDay, tvMonth, tvLuckyColor, tvLuckyNumber, tvFortune, tvRomantic, tvLuckyFood);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in id/ and the
    // entry, e.g. id/tv_day when tv_day is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
