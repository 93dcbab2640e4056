/*
 * Declares the views and the bindable PostPraiseListViewObject item of a row showing an avatar, a
 * name, a time and a vips view, plus factories that create or attach the binding through the data
 * binding runtime. A subclass supplies the located views and implements setItem to record the
 * change and schedule a rebind, while getItem returns the stored item.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Binding for adapter_post_detail_praise.
 */
public abstract class AdapterPostDetailPraiseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final com.zenvetia.calligraphy.base.view.UserVipsView vipsView;

  /**
   * Written only through setItem in a subclass; null is allowed and is returned unchanged by
   * getItem.
   */
  @Bindable
  protected com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListViewObject mItem;

  protected AdapterPostDetailPraiseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvTime, com.zenvetia.calligraphy.base.view.UserVipsView vipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vipsView = vipsView;
  }

  public abstract void setItem(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListViewObject item);

  @Nullable
  public com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListViewObject getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterPostDetailPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The runtime picks the concrete class from the layout id; with attachToRoot false the root
    // only provides layout parameters.
    return ViewDataBinding.<AdapterPostDetailPraiseBinding>inflateInternal(inflater, LayoutIds.adapter_post_detail_praise, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPostDetailPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no root and no attachment.
    return ViewDataBinding.<AdapterPostDetailPraiseBinding>inflateInternal(inflater, LayoutIds.adapter_post_detail_praise, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterPostDetailPraiseBinding bind(@NonNull View view) {
    // The view must be the root of an inflated adapter_post_detail_praise layout.
    return (AdapterPostDetailPraiseBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_post_detail_praise);
  }
}
