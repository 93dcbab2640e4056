/*
 * Binds dialog_video_gift, giving typed access to an ImageView, a RecyclerView and two TextViews
 * under tv_gold_coin and tv_gold_coin_tips, all under a LinearLayout root. inflate builds the tree
 * and delegates to bind, which checks the four ids in order and stops at the first absent one.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout dialog_video_gift.
 */
public final class DialogVideoGiftBinding implements ViewBinding {
  /**
   * getRoot hands back this exact view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvGoldCoinTips;

  /**
   * Only bind constructs instances, once each of the four children is known to exist.
   */
  private DialogVideoGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvGoldCoin, @NonNull TextView tvGoldCoinTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvGoldCoin = tvGoldCoin;
    this.tvGoldCoinTips = tvGoldCoinTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; attaching happens through addView.
    View root = inflater.inflate(LayoutIds.dialog_video_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGiftBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block. Because success returns from inside it, that
    // code runs only when a view is missing.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_gold_coin;
      TextView tvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      // Example: a layout with tv_gold_coin but no tv_gold_coin_tips passes three checks, then
      // breaks with id equal to ViewIds.tv_gold_coin_tips.
      id = ViewIds.tv_gold_coin_tips;
      TextView tvGoldCoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinTips == null) {
        break missingId;
      }

      return new DialogVideoGiftBinding((LinearLayout) rootView, ivClose, recyclerView, tvGoldCoin, tvGoldCoinTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
