/*
 * Binds item_video_gift: a LinearLayout holding a SimpleDraweeView under iv_gift and two TextViews
 * under tv_gift_name and tv_gift_price. Both inflate overloads end in bind, which checks the three
 * ids in order and throws naming the first missing one.
 */
package com.zenvetia.course.databinding;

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
 * View binding for layout item_video_gift.
 */
public final class ItemVideoGiftBinding implements ViewBinding {
  /**
   * Exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  /**
   * Private, so a binding exists only once bind has found all three views.
   */
  private ItemVideoGiftBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root, then adds it by hand if
    // requested.
    View root = inflater.inflate(LayoutIds.item_video_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGiftBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_gift, then tv_gift_name, then tv_gift_price, and a break skips the rest.
    missingId: {
      id = ViewIds.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = ViewIds.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemVideoGiftBinding((LinearLayout) rootView, ivGift, tvGiftName, tvGiftPrice);
    }
    // Resolves the id to a name; getResourceName throws its own exception if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
