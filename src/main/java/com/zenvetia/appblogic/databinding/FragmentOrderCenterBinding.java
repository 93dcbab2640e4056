package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The type Fragment order center binding.
 */
public final class FragmentOrderCenterBinding implements ViewBinding {
  /**
   * Only noDataLayout, rvList and smartRefresh are exposed. footer and header are checked in bind
   * but not kept.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The No data layout.
   */
  @NonNull
  public final ZenvetiaNoDataLayout noDataLayout;

  /**
   * The Rv list.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * The Smart refresh.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * footer and header are received only so that their presence is enforced. No field holds them.
   */
  private FragmentOrderCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull BBSRefreshHeaderView header,
      @NonNull ZenvetiaNoDataLayout noDataLayout, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with parent.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent whether to add the root to the parent
   * @return the binding
   */
  @NonNull
  public static FragmentOrderCenterBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views under the given root.
   *
   * @param rootView the root view
   * @return the binding
   */
  @NonNull
  public static FragmentOrderCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order footer, header, noDataLayout, rvList, smartRefresh. id is updated
      // first, so a break reports the first missing one.
      id = ViewIds.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.no_data_layout;
      // This ZenvetiaNoDataLayout is the com.zenvetia.calligraphy.base.view class, not the one used
      // by the mall coupon and order list bindings. The view at no_data_layout must be of this
      // class or the assignment throws ClassCastException.
      ZenvetiaNoDataLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentOrderCenterBinding((ConstraintLayout) rootView, footer, header,
          noDataLayout, rvList, smartRefresh);
    }
    // Reached only via a break. getResourceName converts the id into its entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate fragment order center binding.
   *
   * @param inflater the inflater
   * @return the fragment order center binding
   */
  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
