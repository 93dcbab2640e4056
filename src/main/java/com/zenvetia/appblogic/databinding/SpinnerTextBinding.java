/*
 * Binds the spinner_text layout, whose LinearLayout root holds the two TextViews found under the
 * ids am and pm. inflate and inflateWithParent inflate the layout and pass the root to bind, which
 * throws an exception naming the first of those ids it cannot find.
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

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvPm;

  private SpinnerTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAm,
      @NonNull TextView tvPm, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.tvAm = tvAm;
    this.tvPm = tvPm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no LayoutParams until it is
    // added to a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      // The view with id am is stored as tvAm; the id names lack the tv_ prefix the fields carry,
      // so look for ViewIds.am and ViewIds.pm when editing the layout.
      id = ViewIds.am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = ViewIds.pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after both
      // TextViews were found.
      LinearLayout root = (LinearLayout) rootView;

      return new SpinnerTextBinding((LinearLayout) rootView, tvAm, tvPm, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
