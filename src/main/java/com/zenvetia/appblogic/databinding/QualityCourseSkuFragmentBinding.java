/*
 * Binds an inflated quality_course_sku_fragment layout whose root is a SmartRefreshLayout. It
 * exposes the ad view, app bar, tab strip, course list, a nested binding for the page_empty block
 * and the refresh layout. The inflate overloads pass the inflated root to bind, which looks up
 * seven child IDs in a fixed order and throws on the first one absent. The coordinator and
 * collapsing toolbar are only checked for presence and not stored, and rootView and refreshLayout
 * end up holding the same object.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class QualityCourseSkuFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ADView adView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding built over the view with ID page_empty, so that included block's own children
   * are reached through it.
   */
  @NonNull
  public final QualityCourseEmptyBinding pageEmpty;

  @NonNull
  public final RecyclerView qualityCourseRv;

  @NonNull
  public final TabLayout qualityCourseTab;

  /**
   * Same object as rootView, kept under a second name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private QualityCourseSkuFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ADView adView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull QualityCourseEmptyBinding pageEmpty,
      @NonNull RecyclerView qualityCourseRv, @NonNull TabLayout qualityCourseTab,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.pageEmpty = pageEmpty;
    this.qualityCourseRv = qualityCourseRv;
    this.qualityCourseTab = qualityCourseTab;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityCourseSkuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityCourseSkuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns this layout's root rather than the
    // parent; when attachToParent is set, the root is added afterwards, and a non-null parent
    // still supplies layout params either way.
    View root = inflater.inflate(LayoutIds.quality_course_sku_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityCourseSkuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.page_empty;
      View pageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pageEmpty == null) {
        break missingId;
      }
      // Runs only after page_empty is found; an exception thrown inside that binding's bind is not
      // caught here and reaches the caller.
      QualityCourseEmptyBinding binding_pageEmpty = QualityCourseEmptyBinding.bind(pageEmpty);

      id = ViewIds.quality_course_rv;
      RecyclerView qualityCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (qualityCourseRv == null) {
        break missingId;
      }

      id = ViewIds.quality_course_tab;
      TabLayout qualityCourseTab = ViewBindings.findChildViewById(rootView, id);
      if (qualityCourseTab == null) {
        break missingId;
      }

      // Taken by casting the root, because findChildViewById searches only below the root and
      // would never match the root itself; a root of another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new QualityCourseSkuFragmentBinding(refreshLayout, adView, appBar,
          coordinatorLayout, binding_pageEmpty, qualityCourseRv, qualityCourseTab, refreshLayout,
          toolbarLayout);
    }
    // id holds the first ID in lookup order that was absent, for example toolbar_layout when every
    // earlier view exists; getResourceName turns it into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
