/*
 * Gives typed, final references to the root and eight child views of one layout. inflate inflates
 * it detached, adds it to the parent only when asked and hands the root to bind. bind resolves the
 * children by id in field order and either calls the private constructor or throws naming the
 * first id it could not find. Unlike ZhouYiHeaderViewBinding, this binding types layoutTodayInfo
 * as a LinearLayout.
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


/**
 * Binds zhouyi_register_layout.
 */
public final class ZhouyiRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView dayText;

  /**
   * Bound as LinearLayout, so the layout_today_info view in this layout must be a LinearLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutTodayInfo;

  @NonNull
  public final TextView fortuneText;

  @NonNull
  public final TextView luckyColorText;

  @NonNull
  public final TextView luckyNumberText;

  @NonNull
  public final TextView luckyFoodText;

  @NonNull
  public final TextView romanticText;

  private ZhouyiRegisterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView monthText, @NonNull TextView dayText, @NonNull LinearLayout layoutTodayInfo, @NonNull TextView fortuneText, @NonNull TextView luckyColorText, @NonNull TextView luckyNumberText, @NonNull TextView luckyFoodText, @NonNull TextView romanticText) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.dayText = dayText;
    this.layoutTodayInfo = layoutTodayInfo;
    this.fortuneText = fortuneText;
    this.luckyColorText = luckyColorText;
    this.luckyNumberText = luckyNumberText;
    this.luckyFoodText = luckyFoodText;
    this.romanticText = romanticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhouyiRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhouyiRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so inflate returns this layout's root for bind
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.zhouyi_register_layout, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhouyiRegisterLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which the message below reports after a break.
    int id;
    // Any missing child breaks to the throw, and the return runs only when all eight are found.
    // For example, with only romantic_text absent, seven lookups succeed and the eighth breaks.
    missingId: {
      id = ViewIds.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = ViewIds.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = ViewIds.layout_today_info;
      LinearLayout layoutTodayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayInfo == null) {
        break missingId;
      }

      id = ViewIds.fortune_text;
      TextView fortuneText = ViewBindings.findChildViewById(rootView, id);
      if (fortuneText == null) {
        break missingId;
      }

      id = ViewIds.lucky_color_text;
      TextView luckyColorText = ViewBindings.findChildViewById(rootView, id);
      if (luckyColorText == null) {
        break missingId;
      }

      id = ViewIds.lucky_number_text;
      TextView luckyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (luckyNumberText == null) {
        break missingId;
      }

      id = ViewIds.lucky_food_text;
      TextView luckyFoodText = ViewBindings.findChildViewById(rootView, id);
      if (luckyFoodText == null) {
        break missingId;
      }

      id = ViewIds.romantic_text;
      TextView romanticText = ViewBindings.findChildViewById(rootView, id);
      if (romanticText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root class fails here.
      return new ZhouyiRegisterLayoutBinding((LinearLayout) rootView, monthText, dayText, layoutTodayInfo, fortuneText, luckyColorText, luckyNumberText, luckyFoodText, romanticText);
    }
    // The full resource name of the missing id goes into the exception, e.g. one ending in
    // id/day_text when day_text was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
