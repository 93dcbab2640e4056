/*
 * Binds the my_prize_item layout, a LinearLayout root with seven text views and one ImageView, to
 * typed fields. Both inflate overloads delegate to bind, which looks up tv_unit through iv_invalid
 * in order. It stops at the first id not found and throws a NullPointerException naming it. An
 * instance therefore exists only when all eight child views are present, and its fields never
 * change after construction.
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

public final class MyPrizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidDate;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvButton;

  /**
   * The only child that is not a TextView; its lookup comes last, so any absent text view is
   * reported ahead of it.
   */
  @NonNull
  public final ImageView ivInvalid;

  /**
   * Seven of the eight child parameters share the TextView type, so the compiler cannot catch two
   * arguments passed in swapped positions.
   */
  private MyPrizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnit, @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvValidDate, @NonNull TextView tvRange, @NonNull TextView tvUse, @NonNull TextView tvButton, @NonNull ImageView ivInvalid) {
    this.rootView = rootView;
    this.tvUnit = tvUnit;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvValidDate = tvValidDate;
    this.tvRange = tvRange;
    this.tvUse = tvUse;
    this.tvButton = tvButton;
    this.ivInvalid = ivInvalid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so the returned root is the item view
    // itself; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.my_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPrizeItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id keeps the value set just before the failed lookup. For example, a row lacking
    // both tv_range and tv_use reports tv_range.
    missingId: {
      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      id = ViewIds.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = ViewIds.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = ViewIds.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = ViewIds.iv_invalid;
      ImageView ivInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalid == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MyPrizeItemBinding((LinearLayout) rootView, tvUnit, tvPrice, tvTitle, tvValidDate, tvRange, tvUse, tvButton, ivInvalid);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
