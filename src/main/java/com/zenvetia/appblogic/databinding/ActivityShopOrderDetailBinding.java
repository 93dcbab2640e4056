/*
 * Wraps the inflated activity_shop_order_detail layout and exposes six views as typed final
 * fields. Among them are a RecyclerView, a ZenvetiaNoDataLayout and a LinearLayout followed by two
 * TextViews. inflate leads to bind, which resolves each id in a fixed order. It then either builds
 * the object or throws a NullPointerException naming the first id that was not found.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

public final class ActivityShopOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under top_background satisfies the lookup.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the custom ZenvetiaNoDataLayout, so the view under empty_view must be that class or a
   * subclass. Otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final ZenvetiaNoDataLayout emptyView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Declared as TextView, so a Button or other TextView subclass under submit_button also binds.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Private and unchecked. Its parameter order must match the call at the end of bind, where
   * priceText and submitButton share a type and could be swapped without a compile error.
   */
  private ActivityShopOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull View topBackground, @NonNull RecyclerView recyclerView, @NonNull ZenvetiaNoDataLayout emptyView, @NonNull LinearLayout bottomLayout, @NonNull TextView priceText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.topBackground = topBackground;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot is false so bind gets the layout root,
    // and a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.activity_shop_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.top_background;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      ZenvetiaNoDataLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is another view type.
      return new ActivityShopOrderDetailBinding((LinearLayout) rootView, topBackground, recyclerView, emptyView, bottomLayout, priceText, submitButton);
    }
    // For example, a layout lacking price_text passes the first four checks and then throws with a
    // message ending in id/price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
