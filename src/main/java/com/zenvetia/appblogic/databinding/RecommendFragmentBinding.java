/*
 * Builds a binding over an inflated recommend_fragment layout with a ConstraintLayout root. bind
 * requires twelve child views: two banner views, a refresh header and footer, two ImageViews, two
 * RecyclerViews, three layouts and a SmartRefreshLayout. It throws a NullPointerException naming
 * the first of these it cannot find. Only the root is stored in a field.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.core.ui.BannerKoIndicator;
import com.zenvetia.core.ui.BannerVWithIndicator;
import com.zenvetia.core.ui.customView.CustomRefreshHeader;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class RecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve views are required arguments, so construction depends on a tree where all of them
   * were found, though only the root is kept.
   */
  private RecommendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerVWithIndicator banner, @NonNull BannerKoIndicator bannerIndicator,
      @NonNull ConstraintLayout bannerLayout, @NonNull ClassicsFooter footer,
      @NonNull CustomRefreshHeader header, @NonNull ImageView ivLivingTitle,
      @NonNull ImageView ivMore, @NonNull ConstraintLayout liveLayout,
      @NonNull RecyclerView liveRecyclerView, @NonNull LinearLayout llPainting,
      @NonNull RecyclerView paintingRecyclerview,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the fragment layout's root rather than the parent,
    // as bind expects; a non-null parent still supplies layout params, and attaching is done by
    // hand when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first one that returns null, leaving that ID in
    // id; views after it are never checked.
    missingId: {
      id = ViewIds.banner;
      BannerVWithIndicator banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.banner_indicator;
      BannerKoIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = ViewIds.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      CustomRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.iv_living_title;
      ImageView ivLivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.live_layout;
      ConstraintLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = ViewIds.live_recycler_view;
      RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.ll_painting;
      LinearLayout llPainting = ViewBindings.findChildViewById(rootView, id);
      if (llPainting == null) {
        break missingId;
      }

      id = ViewIds.painting_recyclerview;
      RecyclerView paintingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (paintingRecyclerview == null) {
        break missingId;
      }

      // The refresh layout is a descendant here, found by lookup, because the root is the
      // ConstraintLayout.
      id = ViewIds.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RecommendFragmentBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          bannerLayout, footer, header, ivLivingTitle, ivMore, liveLayout, liveRecyclerView,
          llPainting, paintingRecyclerview, smartRefreshLayout);
    }
    // For example, with banner through ll_painting all present but painting_recyclerview absent,
    // id holds painting_recyclerview and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
