/*
 * Binds the course goods card, a LinearLayout root that holds a second LinearLayout, a cover image
 * and six TextViews for name, prices, quota and the two buttons. inflate creates the layout and
 * passes it to bind, which runs eight lookups in a fixed order and throws on the first ID not
 * found. Only when all eight succeed does bind build the holder, so no field of a returned card is
 * null. The order of the lookups decides which ID the error names when several views are absent.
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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_layout_course_goods_card.
 */
public final class BfLayoutCourseGoodsCardBinding implements ViewBinding {
  /**
   * The outer view given to bind; distinct from cardLayout, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID card_layout inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView linePriceText;

  @NonNull
  public final TextView quotaText;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView addToCartButton;

  private BfLayoutCourseGoodsCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout, @NonNull SimpleDraweeView coverImage, @NonNull TextView itemNameText, @NonNull TextView priceText, @NonNull TextView linePriceText, @NonNull TextView quotaText, @NonNull TextView payButton, @NonNull TextView addToCartButton) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.coverImage = coverImage;
    this.itemNameText = itemNameText;
    this.priceText = priceText;
    this.linePriceText = linePriceText;
    this.quotaText = quotaText;
    this.payButton = payButton;
    this.addToCartButton = addToCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfLayoutCourseGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfLayoutCourseGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflated root; the addView below attaches it when
    // asked.
    View root = inflater.inflate(LayoutIds.bf_layout_course_goods_card, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfLayoutCourseGoodsCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the first missing ID in
    // it for the message.
    missingId: {
      id = ViewIds.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type at each assignment, so a view of the wrong
      // class under an ID throws a ClassCastException, not the missing-view error.
      id = ViewIds.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.item_name_text;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Example of the order rule: if price_text is found but line_price_text and quota_text are
      // both missing, the message names line_price_text.
      id = ViewIds.line_price_text;
      TextView linePriceText = ViewBindings.findChildViewById(rootView, id);
      if (linePriceText == null) {
        break missingId;
      }

      id = ViewIds.quota_text;
      TextView quotaText = ViewBindings.findChildViewById(rootView, id);
      if (quotaText == null) {
        break missingId;
      }

      id = ViewIds.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds.add_to_cart_button;
      TextView addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      // Throws a ClassCastException if the card's root is not a LinearLayout.
      return new BfLayoutCourseGoodsCardBinding((LinearLayout) rootView, cardLayout, coverImage, itemNameText, priceText, linePriceText, quotaText, payButton, addToCartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
