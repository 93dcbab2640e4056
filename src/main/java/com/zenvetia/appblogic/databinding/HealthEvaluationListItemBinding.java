/*
 * Binds health_evaluation_list_item: a LinearLayout root with a Fresco thumbnail and eight text
 * views. inflate builds the tree from the layout resource and passes its root to bind. bind checks
 * the nine ids in turn and constructs the holder only when every one resolves, so callers can use
 * all public fields without null checks.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HealthEvaluationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so bind needs the view under iv_thumbnail to be of that class.
   */
  @NonNull
  public final SimpleDraweeView ivThumbnail;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSubInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind. Eight of the nine view arguments are TextViews in field
   * order, and a swapped pair would compile but bind the wrong views.
   */
  private HealthEvaluationListItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivThumbnail, @NonNull TextView tvButton, @NonNull TextView tvFree, @NonNull TextView tvIntroduce, @NonNull TextView tvMarketPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvSubInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvButton = tvButton;
    this.tvFree = tvFree;
    this.tvIntroduce = tvIntroduce;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSubInfo = tvSubInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthEvaluationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthEvaluationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than the parent, while a non-null parent
    // still supplies layout params; the root is then added only when asked.
    View root = inflater.inflate(LayoutIds.health_evaluation_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthEvaluationListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: a null result breaks out with id still set to
    // the failing lookup. For example, a layout without tv_price reaches the throw with
    // ViewIds.tv_price after five successful lookups.
    missingId: {
      id = ViewIds.iv_thumbnail;
      SimpleDraweeView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = ViewIds.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = ViewIds.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = ViewIds.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new HealthEvaluationListItemBinding((LinearLayout) rootView, ivThumbnail, tvButton, tvFree, tvIntroduce, tvMarketPrice, tvPrice, tvPriceUnit, tvSubInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
