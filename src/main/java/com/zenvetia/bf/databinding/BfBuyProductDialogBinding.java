/*
 * Binds the bf_buy_product_dialog layout, whose LinearLayout root holds a ViewPager and two
 * ImageViews, prevButton and nextButton. inflate builds the tree and calls bind. bind resolves the
 * three children in that order and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_buy_product_dialog.
 */
public final class BfBuyProductDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  private BfBuyProductDialogBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager, @NonNull ImageView prevButton, @NonNull ImageView nextButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfBuyProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element yield no LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfBuyProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bf_buy_product_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfBuyProductDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run viewPager, prevButton, nextButton. If two are missing, only the earlier one is
      // reported.
      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.prev_button;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = ViewIds.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new BfBuyProductDialogBinding((LinearLayout) rootView, viewPager, prevButton, nextButton);
    }
    // If view_pager is found but prev_button is not, id still holds prev_button, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
