/*
 * Declares the data-binding base for the mall product detail page: 28 typed view fields, set once
 * in the constructor, plus two bindable variables. inflate and bind go through DataBindingUtil's
 * default component and LayoutIds.activity_mall_product_detail. What they return is the concrete
 * subclass for that layout, such as ActivityMallProductDetailBindingImpl, which fills the fields
 * and turns the variables into view updates. Callers set the variables through setProduct and
 * setVm and read them back with getProduct and getVm.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.calligraphy.base.banner.BannerV;
import com.zenvetia.mall.product.MallProductDetailViewModel;
import com.zenvetia.mall.product.ProductDetailDataObject;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for activity_mall_product_detail: the product page with its
 * variables product (the detail) and vm (the page's view model).
 */
public abstract class ActivityMallProductDetailBinding extends ViewDataBinding {
  /**
   * The 28 views arrive in the constructor's argument order, which the subclass must match slot by
   * slot.
   */
  @NonNull public final TextView addCartButton;
  @NonNull public final LinearLayout attrsContainer;
  @NonNull public final LinearLayout attrsLayout;
  @NonNull public final ImageView backTop;
  @NonNull public final BannerV banner;
  @NonNull public final TextView bannerIndex;
  @NonNull public final TextView buyButton;
  @NonNull public final FrameLayout cartButton;
  @NonNull public final TextView cartCount;
  @NonNull public final LinearLayout couponLayout;
  @NonNull public final RecyclerView couponRecycler;
  @NonNull public final TextView customerService;
  @NonNull public final LinearLayout descImagesContainer;
  @NonNull public final View detailAnchor;
  @NonNull public final TextView detailTab;
  @NonNull public final RecyclerView labelRecycler;
  @NonNull public final TextView originalPrice;
  @NonNull public final TextView price;
  @NonNull public final TextView productTab;
  @NonNull public final TextView sales;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final LinearLayout serviceLayout;
  @NonNull public final TextView serviceText;
  @NonNull public final TextView serviceTitle;
  @NonNull public final LinearLayout specsLayout;
  @NonNull public final TextView subTitle;
  @NonNull public final LinearLayout tabBar;
  @NonNull public final TextView title;

  /**
   * Holds the last value given to setProduct. It is protected so the subclass can store it and
   * read it while binding.
   */
  @Bindable
  protected ProductDetailDataObject mProduct;

  /**
   * Holds the last value given to setVm, or null.
   */
  @Bindable
  protected MallProductDetailViewModel mVm;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The subclass passes 6, one
   * per LiveData it watches on the view model.
   */
  protected ActivityMallProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addCartButton, LinearLayout attrsContainer,
      LinearLayout attrsLayout, ImageView backTop, BannerV banner, TextView bannerIndex,
      TextView buyButton, FrameLayout cartButton, TextView cartCount, LinearLayout couponLayout,
      RecyclerView couponRecycler, TextView customerService, LinearLayout descImagesContainer,
      View detailAnchor, TextView detailTab, RecyclerView labelRecycler, TextView originalPrice,
      TextView price, TextView productTab, TextView sales, NestedScrollView scrollView,
      LinearLayout serviceLayout, TextView serviceText, TextView serviceTitle,
      LinearLayout specsLayout, TextView subTitle, LinearLayout tabBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartButton = addCartButton;
    this.attrsContainer = attrsContainer;
    this.attrsLayout = attrsLayout;
    this.backTop = backTop;
    this.banner = banner;
    this.bannerIndex = bannerIndex;
    this.buyButton = buyButton;
    this.cartButton = cartButton;
    this.cartCount = cartCount;
    this.couponLayout = couponLayout;
    this.couponRecycler = couponRecycler;
    this.customerService = customerService;
    this.descImagesContainer = descImagesContainer;
    this.detailAnchor = detailAnchor;
    this.detailTab = detailTab;
    this.labelRecycler = labelRecycler;
    this.originalPrice = originalPrice;
    this.price = price;
    this.productTab = productTab;
    this.sales = sales;
    this.scrollView = scrollView;
    this.serviceLayout = serviceLayout;
    this.serviceText = serviceText;
    this.serviceTitle = serviceTitle;
    this.specsLayout = specsLayout;
    this.subTitle = subTitle;
    this.tabBar = tabBar;
    this.title = title;
  }

  /**
   * Abstract so the subclass can both store the value and mark the product part of the layout for
   * rebinding.
   */
  public abstract void setProduct(@Nullable ProductDetailDataObject product);

  /**
   * Returns whatever setProduct last stored, or null before the first call.
   */
  @Nullable
  public ProductDetailDataObject getProduct() {
    return mProduct;
  }

  public abstract void setVm(@Nullable MallProductDetailViewModel vm);

  @Nullable
  public MallProductDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMallProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and, through the default binding component, builds the
    // concrete binding for it. Attaching to root is passed straight to the inflater, unlike the
    // view-binding classes, which attach by hand.
    return ViewDataBinding.<ActivityMallProductDetailBinding>inflateInternal(inflater, LayoutIds.activity_mall_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMallProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityMallProductDetailBinding bind(@NonNull View view) {
    // Hands an already inflated view to DataBindingUtil with the same layout id. The cast assumes
    // the view came from activity_mall_product_detail.
    return (ActivityMallProductDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_mall_product_detail);
  }
}
