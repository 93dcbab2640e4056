/*
 * Binds a search history row: a ConstraintLayout root that must contain a text view with ID
 * tv_food_name. inflateAndAttach inflates and optionally attaches the layout, and bind checks for
 * that one child before building the binding. If the child is absent, binding throws a
 * NullPointerException naming tv_food_name.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvFoodName) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // Layout params come from viewRoot while attachToRoot stays false. addView below attaches the
    // view and requires viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_search_history, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_food_name;
      // The generic lookup casts to TextView implicitly, so a non-text view with this ID throws
      // ClassCastException rather than reaching the missing-view message.
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is done only after the child check passes.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
