/*
 * Binds the dialog_add_meal layout: a LinearLayout root that must contain four TextViews,
 * add_dinner, add_fast, add_lunch and tv_cancel. bind verifies that all four exist, in that order,
 * before constructing. The instance exposes only getRoot, so callers find the text views from the
 * root themselves.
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

public final class DialogAddMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Called only after bind has confirmed all four text views. The root is the single value kept.
   */
  private DialogAddMealBinding(@NonNull LinearLayout rootView, @NonNull TextView addDinner,
      @NonNull TextView addFast, @NonNull TextView addLunch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_add_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break reports the exact view that was
    // missing.
    missingId: {
      id = ViewIds.add_dinner;
      TextView addDinner = ViewBindings.findChildViewById(rootView, id);
      if (addDinner == null) {
        break missingId;
      }

      id = ViewIds.add_fast;
      TextView addFast = ViewBindings.findChildViewById(rootView, id);
      if (addFast == null) {
        break missingId;
      }

      id = ViewIds.add_lunch;
      TextView addLunch = ViewBindings.findChildViewById(rootView, id);
      if (addLunch == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws even though every child was
      // found.
      return new DialogAddMealBinding((LinearLayout) rootView, addDinner, addFast, addLunch,
          tvCancel);
    }
    // For example, if add_lunch is missing, add_dinner and add_fast pass, id stays at
    // ViewIds.add_lunch, and the exception names that resource. tv_cancel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
