/*
 * Exposes the views of an item_mall_found_sku_prod card under a ConstraintLayout root: a Fresco
 * SimpleDraweeView for the image, four TextViews and an ImageView. inflate creates the tree and
 * hands it to bind. bind resolves product_image, badge, title_text, price_text, sub_text and
 * cart_button in order, and the first missing one ends binding with a NullPointerException naming
 * it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_mall_found_sku_prod. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallFoundSkuProdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fresco's SimpleDraweeView; if the view under product_image is of another class, bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subText;

  /**
   * Found under cart_button and held as an ImageView.
   */
  @NonNull
  public final ImageView cartButton;

  /**
   * Called only by bind after all six lookups succeed.
   */
  private ItemMallFoundSkuProdBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView productImage, @NonNull TextView badge, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView subText, @NonNull ImageView cartButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.badge = badge;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subText = subText;
    this.cartButton = cartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallFoundSkuProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallFoundSkuProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only guides the root's LayoutParams; attaching is left to addView below.
    View root = inflater.inflate(LayoutIds.item_mall_found_sku_prod, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // Binding after attaching means a missing id throws with the root already added.
    return bind(root);
  }

  @NonNull
  public static ItemMallFoundSkuProdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.product_image;
      // The generic return of findChildViewById is cast to the declared type on assignment.
      SimpleDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = ViewIds.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = ViewIds.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }
      id = ViewIds.cart_button;
      ImageView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemMallFoundSkuProdBinding((ConstraintLayout) rootView, productImage, badge, titleText, priceText, subText, cartButton);
    }
    // getResourceName renders the id as package:id/cart_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
