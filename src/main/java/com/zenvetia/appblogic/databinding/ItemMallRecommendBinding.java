/*
 * Gathers the recommendation block's LinearLayout root, a BannerV, an indicator LinearLayout and a
 * RecyclerView into one immutable object. The inflate overloads build the tree from
 * item_mall_recommend and hand the root to bind. bind checks the three ids in a fixed order and
 * throws a NullPointerException naming the first one that is absent. All fields are final and set
 * once in the private constructor.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.calligraphy.base.banner.BannerV;

/**
 * Holds the views of item_mall_recommend. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ItemMallRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerV mallRecommendBanner;

  @NonNull
  public final LinearLayout mallRecommendIndicator;

  @NonNull
  public final RecyclerView mallWeekendRecyclerview;

  private ItemMallRecommendBinding(@NonNull LinearLayout rootView, @NonNull BannerV mallRecommendBanner, @NonNull LinearLayout mallRecommendIndicator, @NonNull RecyclerView mallWeekendRecyclerview) {
    this.rootView = rootView;
    this.mallRecommendBanner = mallRecommendBanner;
    this.mallRecommendIndicator = mallRecommendIndicator;
    this.mallWeekendRecyclerview = mallWeekendRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done explicitly below,
    // and asking for it with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_mall_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.mall_recommend_banner;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the banner
      // may sit at any depth below the root.
      BannerV mallRecommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (mallRecommendBanner == null) {
        break missingId;
      }
      id = ViewIds.mall_recommend_indicator;
      LinearLayout mallRecommendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mallRecommendIndicator == null) {
        break missingId;
      }
      id = ViewIds.mall_weekend_recyclerview;
      RecyclerView mallWeekendRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mallWeekendRecyclerview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new ItemMallRecommendBinding((LinearLayout) rootView, mallRecommendBanner, mallRecommendIndicator, mallWeekendRecyclerview);
    }
    // For example, if the banner is found but the indicator is not, id still holds
    // mall_recommend_indicator, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
