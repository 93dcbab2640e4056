/*
 * Gives typed access to the prize_win_dialog layout: three TextViews for name, amount and date, a
 * confirm TextView and a close ImageView under a LinearLayout root. Callers get an instance from
 * inflate or by calling bind on a view that is already inflated. inflate inflates the layout
 * detached, attaches it to the parent when asked and passes the root to bind. bind checks the five
 * ids in field order and raises NullPointerException for the first absent one, so a returned
 * binding has no null field.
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

public final class PrizeWinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  /**
   * Confirm is a TextView while close is an ImageView; the layout must match these types or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnClose;

  private PrizeWinDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView btnConfirm, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeWinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeWinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.prize_win_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeWinDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // tv_date is a ViewIds constant also looked up by the date-picker binding; the search is
      // limited to descendants of this root, so only a view inside it matches.
      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new PrizeWinDialogBinding((LinearLayout) rootView, tvName, tvAmount, tvDate, btnConfirm, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
