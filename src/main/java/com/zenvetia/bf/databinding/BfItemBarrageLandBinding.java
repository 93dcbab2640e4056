/*
 * Binds a landscape barrage row: a LinearLayout root with a single TextView, barrageText. inflate
 * creates the layout and passes it to bind, which fails if barrage_text cannot be found below the
 * root.
 */
package com.zenvetia.bf.databinding;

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

/**
 * View binding for layout bf_item_barrage_land.
 */
public final class BfItemBarrageLandBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barrageText;

  private BfItemBarrageLandBinding(@NonNull LinearLayout rootView, @NonNull TextView barrageText) {
    this.rootView = rootView;
    this.barrageText = barrageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfItemBarrageLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfItemBarrageLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent supplies only layout parameters, and the addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bf_item_barrage_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfItemBarrageLandBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means barrage_text was not found, and id still holds
    // that ID for the message.
    missingId: {
      id = ViewIds.barrage_text;
      TextView barrageText = ViewBindings.findChildViewById(rootView, id);
      if (barrageText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root is not a LinearLayout.
      return new BfItemBarrageLandBinding((LinearLayout) rootView, barrageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
