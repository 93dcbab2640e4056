/*
 * Binds the item_food_compare layout, whose root is a LinearLayout. bind requires two guidelines
 * and four text views: left and right values, a value name and a unit. inflate builds the tree and
 * passes the root to bind, which searches the root's descendants for each id in turn. bind returns
 * a binding on success, or throws a NullPointerException naming the first id not found.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class ItemFoodCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFoodCompareBinding(@NonNull LinearLayout rootView, @NonNull Guideline line,
      @NonNull Guideline line2, @NonNull TextView tvLeftValue, @NonNull TextView tvRightValue,
      @NonNull TextView tvValueName, @NonNull TextView tvValueUnit) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; a true attachToParent then adds the row with addView and so
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_food_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each guideline is found by id below the LinearLayout root, so the ConstraintLayout that
    // contains it need not be the root.
    missingId: {
      id = ViewIds.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The second guideline's lookup uses the line1 id. The matching view is held in the line2
      // variable, so the id named in an error here is line1.
      id = ViewIds.line1;
      Guideline line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.tv_left_value;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = ViewIds.tv_right_value;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = ViewIds.tv_value_name;
      TextView tvValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvValueName == null) {
        break missingId;
      }

      id = ViewIds.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to that root type. Any other root type throws
      // ClassCastException after the lookups succeed.
      return new ItemFoodCompareBinding((LinearLayout) rootView, line, line2, tvLeftValue,
          tvRightValue, tvValueName, tvValueUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
