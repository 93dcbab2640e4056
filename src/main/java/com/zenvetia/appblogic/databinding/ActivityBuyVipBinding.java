/*
 * Binds the activity_buy_vip layout: a UserVipsView, two SimpleDraweeViews, two RecyclerViews, a
 * run of TextViews, and an included coupon section wrapped by LayoutVipCouponsBinding. inflate
 * produces the tree, and bind fetches sixteen ids in field order, failing on the first missing
 * one. Every field is final and set once in the private constructor. The binding is therefore a
 * fixed snapshot of one inflated tree and must be recreated if the layout is inflated again.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.calligraphy.base.view.UserVipsView;

public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass. Any other
   * widget type at that id fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView buyVipClose;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final UserVipsView userVips;

  @NonNull
  public final TextView userVipDesTv;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final TextView vipProdListTitle;

  @NonNull
  public final RecyclerView vipProdListRv;

  @NonNull
  public final TextView vipInfoTitleTv;

  @NonNull
  public final TextView vipProdPriceTv;

  @NonNull
  public final TextView vipProdOriginMoneyTv;

  @NonNull
  public final TextView buyVipTv;

  /**
   * Typed as the nested binding, not the include's root view; bind stores the result of
   * LayoutVipCouponsBinding.bind here.
   */
  @NonNull
  public final LayoutVipCouponsBinding couponWrap;

  @NonNull
  public final TextView vipPrivilegeTitle;

  @NonNull
  public final SimpleDraweeView vipInfoDisplayParaIv;

  @NonNull
  public final RecyclerView vipInfoDisplayRv;

  /**
   * Seventeen positional parameters. Many are TextView, so swapping two in the call in bind would
   * compile and silently mismatch fields; keep this order identical to the field list.
   */
  private ActivityBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView buyVipClose, @NonNull SimpleDraweeView userAvatar, @NonNull TextView userName, @NonNull UserVipsView userVips, @NonNull TextView userVipDesTv, @NonNull TextView vipNameTv, @NonNull TextView vipProdListTitle, @NonNull RecyclerView vipProdListRv, @NonNull TextView vipInfoTitleTv, @NonNull TextView vipProdPriceTv, @NonNull TextView vipProdOriginMoneyTv, @NonNull TextView buyVipTv, @NonNull LayoutVipCouponsBinding couponWrap, @NonNull TextView vipPrivilegeTitle, @NonNull SimpleDraweeView vipInfoDisplayParaIv, @NonNull RecyclerView vipInfoDisplayRv) {
    this.rootView = rootView;
    this.buyVipClose = buyVipClose;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userVips = userVips;
    this.userVipDesTv = userVipDesTv;
    this.vipNameTv = vipNameTv;
    this.vipProdListTitle = vipProdListTitle;
    this.vipProdListRv = vipProdListRv;
    this.vipInfoTitleTv = vipInfoTitleTv;
    this.vipProdPriceTv = vipProdPriceTv;
    this.vipProdOriginMoneyTv = vipProdOriginMoneyTv;
    this.buyVipTv = buyVipTv;
    this.couponWrap = couponWrap;
    this.vipPrivilegeTitle = vipPrivilegeTitle;
    this.vipInfoDisplayParaIv = vipInfoDisplayParaIv;
    this.vipInfoDisplayRv = vipInfoDisplayRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false, so the returned view is the
    // layout's own root, as bind expects. The optional addView follows. With attachToParent true,
    // a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so at any break id names the view just found
    // missing. For example, an absent user_vips leaves id at ViewIds.user_vips, and the sixteen-id
    // walk stops there.
    missingId: {
      id = ViewIds.buy_vip_close;
      TextView buyVipClose = ViewBindings.findChildViewById(rootView, id);
      if (buyVipClose == null) {
        break missingId;
      }

      id = ViewIds.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIds.user_vips;
      UserVipsView userVips = ViewBindings.findChildViewById(rootView, id);
      if (userVips == null) {
        break missingId;
      }

      id = ViewIds.user_vip_des_tv;
      TextView userVipDesTv = ViewBindings.findChildViewById(rootView, id);
      if (userVipDesTv == null) {
        break missingId;
      }

      id = ViewIds.vip_name_tv;
      TextView vipNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vipNameTv == null) {
        break missingId;
      }

      id = ViewIds.vip_prod_list_title;
      TextView vipProdListTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipProdListTitle == null) {
        break missingId;
      }

      id = ViewIds.vip_prod_list_rv;
      RecyclerView vipProdListRv = ViewBindings.findChildViewById(rootView, id);
      if (vipProdListRv == null) {
        break missingId;
      }

      id = ViewIds.vip_info_title_tv;
      TextView vipInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoTitleTv == null) {
        break missingId;
      }

      id = ViewIds.vip_prod_price_tv;
      TextView vipProdPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (vipProdPriceTv == null) {
        break missingId;
      }

      id = ViewIds.vip_prod_origin_money_tv;
      TextView vipProdOriginMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (vipProdOriginMoneyTv == null) {
        break missingId;
      }

      id = ViewIds.buy_vip_tv;
      TextView buyVipTv = ViewBindings.findChildViewById(rootView, id);
      if (buyVipTv == null) {
        break missingId;
      }

      id = ViewIds.coupon_wrap;
      // Here the local named couponWrap is the raw included view, while the field of the same name
      // receives binding_couponWrap. The constructor call must pass the binding, not this view.
      View couponWrap = ViewBindings.findChildViewById(rootView, id);
      if (couponWrap == null) {
        break missingId;
      }
      // Wrapping runs before vip_privilege_title and later ids are checked, so anything thrown by
      // LayoutVipCouponsBinding.bind is seen first.
      LayoutVipCouponsBinding binding_couponWrap = LayoutVipCouponsBinding.bind(couponWrap);

      id = ViewIds.vip_privilege_title;
      TextView vipPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeTitle == null) {
        break missingId;
      }

      id = ViewIds.vip_info_display_para_iv;
      SimpleDraweeView vipInfoDisplayParaIv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoDisplayParaIv == null) {
        break missingId;
      }

      id = ViewIds.vip_info_display_rv;
      RecyclerView vipInfoDisplayRv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoDisplayRv == null) {
        break missingId;
      }

      return new ActivityBuyVipBinding((LinearLayout) rootView, buyVipClose, userAvatar, userName, userVips, userVipDesTv, vipNameTv, vipProdListTitle, vipProdListRv, vipInfoTitleTv, vipProdPriceTv, vipProdOriginMoneyTv, buyVipTv, binding_couponWrap, vipPrivilegeTitle, vipInfoDisplayParaIv, vipInfoDisplayRv);
    }
    // Resolves the numeric id to its resource name for the message. With the rest of the block
    // skipped, this is the only path that leaves bind without a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
