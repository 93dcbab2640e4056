/*
 * Binds item_mall_weekend, a small tile with a LinearLayout root, a SimpleDraweeView image and a
 * price TextView. inflate creates the tree, attaches it only when asked, and passes it to bind.
 * bind checks image before price and either builds the immutable binding or throws with the name
 * of the first id missing.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_mall_weekend. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallWeekendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView price;

  private ItemMallWeekendBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image, @NonNull TextView price) {
    this.rootView = rootView;
    this.image = image;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallWeekendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens below, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_mall_weekend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallWeekendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The cast requires a LinearLayout root.
      return new ItemMallWeekendBinding((LinearLayout) rootView, image, price);
    }
    // id still holds image or price, whichever lookup failed first; image wins when both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
