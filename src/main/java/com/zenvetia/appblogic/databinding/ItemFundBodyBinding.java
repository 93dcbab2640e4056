/*
 * Wraps item_fund_body, a LinearLayout row of four TextViews. inflate builds the tree, and bind
 * resolves fund_column1 through fund_column4 in order, storing each view in the field with the
 * same number. The first missing ID stops the lookups and becomes the text of a
 * NullPointerException.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the item_fund_body layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ItemFundBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the fund_ prefix of their IDs: column1 comes from fund_column1, and so on
   * through column4.
   */
  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView column4;

  private ItemFundBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView column1, @NonNull TextView column2, @NonNull TextView column3, @NonNull TextView column4) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. A true attachToParent then adds the root, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_fund_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundBodyBinding bind(@NonNull View rootView) {
    // Keeps the ID last tried, so the failure path reports the one that was missing.
    int id;
    missingId: {
      id = ViewIds.fund_column1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = ViewIds.fund_column2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = ViewIds.fund_column3;
      TextView column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = ViewIds.fund_column4;
      TextView column4 = ViewBindings.findChildViewById(rootView, id);
      if (column4 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFundBodyBinding((LinearLayout) rootView, column1, column2, column3, column4);
    }
    // Example: if fund_column1 and fund_column2 resolve but fund_column3 does not, fund_column4 is
    // never checked and the message names fund_column3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
