/*
 * Gives typed access to the seven TextViews of an item_instalment_list row whose root is a
 * ConstraintLayout. inflate builds the view tree, optionally adds it to a parent, and passes it to
 * bind. bind resolves tv_channel through tv_desc in field order. It either returns a complete
 * binding or throws NullPointerException carrying the resource name of the missing view. Instances
 * share no state; each refers only to the tree it was bound to.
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

/**
 * Holds the views of item_instalment_list. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemInstalmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChannel;

  /**
   * valid_mark and invalid_mark are two separate views; nothing in this class sets either one's
   * visibility.
   */
  @NonNull
  public final TextView validMark;

  @NonNull
  public final TextView invalidMark;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvValidityDate;

  @NonNull
  public final TextView tvDesc;

  /**
   * Reached only from bind, with views already found.
   */
  private ItemInstalmentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChannel, @NonNull TextView validMark, @NonNull TextView invalidMark, @NonNull TextView tvLabel, @NonNull TextView tvLoanAmount, @NonNull TextView tvValidityDate, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvChannel = tvChannel;
    this.validMark = validMark;
    this.invalidMark = invalidMark;
    this.tvLabel = tvLabel;
    this.tvLoanAmount = tvLoanAmount;
    this.tvValidityDate = tvValidityDate;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ItemInstalmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach; parent only shapes the root's LayoutParams.
    View root = inflater.inflate(LayoutIds.item_instalment_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemInstalmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tv_channel;
      // findChildViewById returns null rather than throwing, and does not match rootView itself.
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }
      id = ViewIds.valid_mark;
      TextView validMark = ViewBindings.findChildViewById(rootView, id);
      if (validMark == null) {
        break missingId;
      }
      id = ViewIds.invalid_mark;
      TextView invalidMark = ViewBindings.findChildViewById(rootView, id);
      if (invalidMark == null) {
        break missingId;
      }
      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      id = ViewIds.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }
      id = ViewIds.tv_validity_date;
      TextView tvValidityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityDate == null) {
        break missingId;
      }
      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout.
      return new ItemInstalmentListBinding((ConstraintLayout) rootView, tvChannel, validMark, invalidMark, tvLabel, tvLoanAmount, tvValidityDate, tvDesc);
    }
    // getResourceName renders the id in the form package:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
