/*
 * Binds the mall home layout to typed view references. inflate and inflateWithParent build the
 * view tree from the layout resource and hand its root to bind. bind looks up each required child
 * by id in a fixed order. If every lookup succeeds, it returns one instance that holds the root
 * and exposes chosen children as public final fields. Otherwise the first id that comes back null
 * becomes a NullPointerException naming that id. The included recommendation section is wrapped in
 * its own nested binding, so its views are reached through mallRecommend.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.customtab.MagicIndicator;
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentHomeMallOptBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so binding a layout with any other root
   * type throws ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ADView adView;

  /**
   * Holds a nested binding built from the included view rather than a raw View, so that section's
   * own children are reached through it.
   */
  @NonNull
  public final ItemMallRecommendBinding mallRecommend;

  @NonNull
  public final ConstraintLayout mallShoppingCart;

  @NonNull
  public final ImageView mallSkipCategory;

  @NonNull
  public final RecyclerView mallSkuRecyclerview;

  @NonNull
  public final MagicIndicator mallTabLayout;

  @NonNull
  public final ViewPager mallViewPager;

  @NonNull
  public final TextView shoppingCartNum;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  private FragmentHomeMallOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull ADView adView, @NonNull AppBarLayout calAppbar,
      @NonNull CollapsingToolbarLayout calCollaps, @NonNull ItemMallRecommendBinding mallRecommend,
      @NonNull ConstraintLayout mallShoppingCart, @NonNull ImageView mallSkipCategory,
      @NonNull RecyclerView mallSkuRecyclerview, @NonNull MagicIndicator mallTabLayout,
      @NonNull TextView mallTabTitle, @NonNull TextView mallTitle, @NonNull ViewPager mallViewPager,
      @NonNull ImageView shoppingCartImg, @NonNull TextView shoppingCartNum,
      @NonNull TextView shoppingCartTxt, @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adView = adView;
    this.mallRecommend = mallRecommend;
    this.mallShoppingCart = mallShoppingCart;
    this.mallSkipCategory = mallSkipCategory;
    this.mallSkuRecyclerview = mallSkuRecyclerview;
    this.mallTabLayout = mallTabLayout;
    this.mallViewPager = mallViewPager;
    this.shoppingCartNum = shoppingCartNum;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMallOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMallOptBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that LayoutInflater can build the root's
    // layout params from it. Attaching is done separately below because inflating with
    // attachToRoot true would return the parent, and bind needs the layout root.
    View root = inflater.inflate(LayoutIds.fragment_home_mall_opt, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // The view is added before bind runs, so a failed bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMallOptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this order, so when several views are absent the one reported is the
    // earliest in the sequence. For example, with both ad_view and swipe_layout missing, the
    // message names ad_view.
    missingId: {
      id = ViewIds.ad_flyt;
      // findChildViewById looks only among the root's descendants, so a view with this id must sit
      // below the root, not be the root itself.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.cal_appbar;
      AppBarLayout calAppbar = ViewBindings.findChildViewById(rootView, id);
      if (calAppbar == null) {
        break missingId;
      }

      id = ViewIds.cal_collaps;
      CollapsingToolbarLayout calCollaps = ViewBindings.findChildViewById(rootView, id);
      if (calCollaps == null) {
        break missingId;
      }

      id = ViewIds.mall_recommend_include;
      // The include is looked up as a plain View, and this null check has to come before the
      // nested bind below.
      View mallRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (mallRecommendView == null) {
        break missingId;
      }
      // An exception thrown by the nested binding is not caught here; it leaves this method
      // directly, skipping the missing-id message built at the end.
      ItemMallRecommendBinding mallRecommend = ItemMallRecommendBinding.bind(mallRecommendView);

      id = ViewIds.mall_shopping_cart;
      ConstraintLayout mallShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (mallShoppingCart == null) {
        break missingId;
      }

      id = ViewIds.mall_skip_category;
      ImageView mallSkipCategory = ViewBindings.findChildViewById(rootView, id);
      if (mallSkipCategory == null) {
        break missingId;
      }

      id = ViewIds.mall_sku_recyclerview;
      RecyclerView mallSkuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mallSkuRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.mall_tab_layout;
      MagicIndicator mallTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallTabLayout == null) {
        break missingId;
      }

      id = ViewIds.mall_tab_title;
      TextView mallTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallTabTitle == null) {
        break missingId;
      }

      id = ViewIds.mall_title;
      TextView mallTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallTitle == null) {
        break missingId;
      }

      id = ViewIds.mall_view_pager;
      ViewPager mallViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mallViewPager == null) {
        break missingId;
      }

      id = ViewIds.shopping_cart_img;
      ImageView shoppingCartImg = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartImg == null) {
        break missingId;
      }

      id = ViewIds.shopping_cart_num;
      TextView shoppingCartNum = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartNum == null) {
        break missingId;
      }

      id = ViewIds.shopping_cart_txt;
      TextView shoppingCartTxt = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartTxt == null) {
        break missingId;
      }

      id = ViewIds.swipe_layout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null.
      return new FragmentHomeMallOptBinding((ConstraintLayout) rootView, adFrame, adView,
          calAppbar, calCollaps, mallRecommend, mallShoppingCart, mallSkipCategory,
          mallSkuRecyclerview, mallTabLayout, mallTabTitle, mallTitle, mallViewPager,
          shoppingCartImg, shoppingCartNum, shoppingCartTxt, swipeLayout);
    }
    // This runs only after a break, so id is the missing view's id. getResourceName turns it into
    // the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
