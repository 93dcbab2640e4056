/*
 * Gives typed access to the weekly share total layout, a card of eight text views: a title, label
 * and value pairs for total, average and burns, and a unit. bind walks the eight ids in that order
 * and stops at the first absent one, so when several are missing only the earliest is reported.
 * The binding is built only when all eight are found. The inflate overloads inflate the layout and
 * end in the same bind. No text is set here.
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

public final class LayoutWeeklyShareTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvAverageLabel;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvBurnsLabel;

  @NonNull
  public final TextView tvBurnsValue;

  @NonNull
  public final TextView tvUnit;

  /**
   * Arguments come in the same order as the lookups in bind. Swapping two TextView parameters
   * would still compile, so the order must match the field assignments.
   */
  private LayoutWeeklyShareTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalValue, @NonNull TextView tvAverageLabel, @NonNull TextView tvAverageValue, @NonNull TextView tvBurnsLabel, @NonNull TextView tvBurnsValue, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.tvAverageLabel = tvAverageLabel;
    this.tvAverageValue = tvAverageValue;
    this.tvBurnsLabel = tvBurnsLabel;
    this.tvBurnsValue = tvBurnsValue;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeeklyShareTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeeklyShareTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching, when asked, is
    // done by the addView call that follows.
    View root = inflater.inflate(LayoutIds.layout_weekly_share_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeeklyShareTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_title is also an id in the weekly share trend layout. Each binding searches only under
      // its own root, so the two do not clash.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = ViewIds.tv_average_label;
      TextView tvAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_average_value;
      TextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = ViewIds.tv_burns_label;
      TextView tvBurnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnsLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_burns_value;
      TextView tvBurnsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnsValue == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Each argument is a view already checked for null above, so the binding's public fields are
      // all non-null.
      return new LayoutWeeklyShareTotalBinding((LinearLayout) rootView, tvTitle, tvTotalLabel, tvTotalValue, tvAverageLabel, tvAverageValue, tvBurnsLabel, tvBurnsValue, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
