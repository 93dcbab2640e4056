/*
 * Binds the daily_finance_item layout, a LinearLayout root holding an ImageView exposed as
 * sequence and a TextView exposed as tvFinanceTitle. Either inflate overload builds the tree and
 * passes it to bind. bind resolves both children by ID and throws with the missing ID's resource
 * name if one is absent. Because both fields are public and final, callers read them directly
 * after binding.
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

public final class DailyFinanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ViewIds.sequence ID. It is never null on a constructed instance, since bind
   * throws rather than construct without it.
   */
  @NonNull
  public final ImageView sequence;

  @NonNull
  public final TextView tvFinanceTitle;

  private DailyFinanceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView sequence,
      @NonNull TextView tvFinanceTitle) {
    this.rootView = rootView;
    this.sequence = sequence;
    this.tvFinanceTitle = tvFinanceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFinanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFinanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.daily_finance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFinanceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order sequence, then tv_finance_title. If both are missing, only
    // sequence is named in the exception.
    missingId: {
      id = ViewIds.sequence;
      ImageView sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = ViewIds.tv_finance_title;
      TextView tvFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new DailyFinanceItemBinding((LinearLayout) rootView, sequence, tvFinanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
