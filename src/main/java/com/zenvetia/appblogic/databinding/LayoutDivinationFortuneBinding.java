/*
 * Gives typed access to the fortune layout's single text view. Both inflate overloads end in bind,
 * which is also the entry point for a view tree the caller already holds. bind looks up the
 * required child and builds the object only after that lookup succeeds, so an instance never holds
 * a null view.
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

public final class LayoutDivinationFortuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fortuneText;

  private LayoutDivinationFortuneBinding(@NonNull LinearLayout rootView, @NonNull TextView fortuneText) {
    this.rootView = rootView;
    this.fortuneText = fortuneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDivinationFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDivinationFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only lends layout params. Attaching is left
    // to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_divination_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDivinationFortuneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fortune_text;
      TextView fortuneText = ViewBindings.findChildViewById(rootView, id);
      if (fortuneText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException.
      return new LayoutDivinationFortuneBinding((LinearLayout) rootView, fortuneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
