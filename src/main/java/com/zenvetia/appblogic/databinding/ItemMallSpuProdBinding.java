/*
 * Binds item_mall_spu_prod, a product tile with a LinearLayout root, a SimpleDraweeView image and
 * title, price and original-price TextViews. inflate creates the tree without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind resolves image, title, price and
 * original_price in that order, and only a complete set produces an instance. The first missing id
 * ends the search and is reported by name.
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
 * Holds the views of item_mall_spu_prod. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallSpuProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView originalPrice;

  private ItemMallSpuProdBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image, @NonNull TextView title, @NonNull TextView price, @NonNull TextView originalPrice) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.price = price;
    this.originalPrice = originalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallSpuProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallSpuProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item's own root. addView
    // below then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_mall_spu_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallSpuProdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.image;
      // The result of findChildViewById is cast to the declared type on assignment. A view with
      // this id that is not a SimpleDraweeView throws ClassCastException instead of breaking out.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = ViewIds.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemMallSpuProdBinding((LinearLayout) rootView, image, title, price, originalPrice);
    }
    // Example: if image and title are found but price is not, id holds price, and that name goes
    // into the message even when original_price is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
