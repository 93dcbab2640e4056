/*
 * Holds the pay-success views: a ZenvetiaNoNetworkLayout, a pay-info LinearLayout, TextViews for
 * course name, order number, amount and two tips, and a confirm control that is itself a TextView.
 * inflate builds the layout detached, adds it to the parent when asked and hands the root to bind.
 * bind resolves the eight ids in a fixed order.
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
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

/**
 * Holds the views of activity_pay_success. An instance exists only after bind has found every required id
 * below the root.
 */
public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-framework view type here, and the first id bind checks.
   */
  @NonNull
  public final ZenvetiaNoNetworkLayout refreshLayout;

  @NonNull
  public final LinearLayout layoutPayInfo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderTip;

  @NonNull
  public final TextView tvImportantTip;

  /**
   * Declared as TextView, so callers get TextView methods only, and bind's lookup accepts a
   * TextView or any subclass at this id.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * Parameters follow bind's lookup order. Six of them are TextViews, so swapping two still
   * compiles.
   */
  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull ZenvetiaNoNetworkLayout refreshLayout, @NonNull LinearLayout layoutPayInfo, @NonNull TextView tvCourseName, @NonNull TextView tvOrderNumber, @NonNull TextView tvAmount, @NonNull TextView tvOrderTip, @NonNull TextView tvImportantTip, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.layoutPayInfo = layoutPayInfo;
    this.tvCourseName = tvCourseName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvAmount = tvAmount;
    this.tvOrderTip = tvOrderTip;
    this.tvImportantTip = tvImportantTip;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself. Attaching is left to addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(LayoutIds.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if tv_amount is absent, refresh_layout through tv_order_number were found,
      // tv_order_tip onward are never searched, and tv_amount is named.
      id = ViewIds.refresh_layout;
      ZenvetiaNoNetworkLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = ViewIds.layout_pay_info;
      LinearLayout layoutPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayInfo == null) {
        break missingId;
      }
      id = ViewIds.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }
      id = ViewIds.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }
      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = ViewIds.tv_order_tip;
      TextView tvOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTip == null) {
        break missingId;
      }
      id = ViewIds.tv_important_tip;
      TextView tvImportantTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantTip == null) {
        break missingId;
      }
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, refreshLayout, layoutPayInfo, tvCourseName, tvOrderNumber, tvAmount, tvOrderTip, tvImportantTip, btnConfirm);
    }
    // Converts the int id into its package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
