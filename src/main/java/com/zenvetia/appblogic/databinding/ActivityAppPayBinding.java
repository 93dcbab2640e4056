/*
 * Gives typed access to the views of the payment screen layout. The inflate overloads expand the
 * layout resource and pass its root to bind. bind looks up eighteen child ids in a fixed order,
 * wraps the toolbar child in its own binding, and either builds the binding or throws, naming the
 * first missing id. Nine of those views are exposed as fields, covering the amounts, the
 * countdown, the order id, the scroll content, the no-network view, the payment list and the pay
 * button.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAppPayBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to RelativeLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Text view with the amountPaid id; a separate amountPaidTv view is looked up too but not
   * stored.
   */
  @NonNull
  public final TextView amountPaid;

  @NonNull
  public final TextView amountPayable;

  /**
   * Text view for the countDownText id, which sits apart from the payCountDownRl container field.
   */
  @NonNull
  public final TextView countDownText;

  /**
   * Scroll view with the dataView id, kept as a field alongside payNoNetworkView.
   */
  @NonNull
  public final ScrollView dataView;

  @NonNull
  public final TextView orderId;

  /**
   * Relative layout found by the pay_count_down_rl id; the field name is camel case while the id
   * keeps underscores.
   */
  @NonNull
  public final RelativeLayout payCountDownRl;

  /**
   * No-network layout found by the payNoNetworkView id; bind only requires that it exists.
   */
  @NonNull
  public final ZenvetiaNoNetworkLayout payNoNetworkView;

  /**
   * Recycler view for the paymentList id; bind only finds it, and nothing here sets an adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView paymentList;

  /**
   * Text view with the toPayBtn id, typed as TextView even though its id names a button.
   */
  @NonNull
  public final TextView toPayBtn;

  /**
   * Takes all eighteen views found by bind and the toolbar binding, but stores only nine of them
   * besides the root; the parameter order matches the order of the lookups.
   */
  private ActivityAppPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountPaid,
      @NonNull TextView amountPaidTv, @NonNull TextView amountPayable, @NonNull TextView amountTv,
      @NonNull TextView countDownText, @NonNull TextView countDownTipTv,
      @NonNull ScrollView dataView, @NonNull TextView orderId, @NonNull TextView orderIdTv,
      @NonNull LinearLayout orderInfoLayout, @NonNull RelativeLayout payCountDownRl,
      @NonNull ZenvetiaNoNetworkLayout payNoNetworkView,
      @NonNull RelativeLayout paymentDetailsRl, @NonNull RecyclerView paymentList,
      @NonNull TextView paymentTv, @NonNull ImageView placeholderPaymentImg, @NonNull TextView toPayBtn,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.amountPaid = amountPaid;
    this.amountPayable = amountPayable;
    this.countDownText = countDownText;
    this.dataView = dataView;
    this.orderId = orderId;
    this.payCountDownRl = payCountDownRl;
    this.payNoNetworkView = payNoNetworkView;
    this.paymentList = paymentList;
    this.toPayBtn = toPayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand; a non-null parent still shapes
    // the layout params, and a true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(LayoutIds.activity_app_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run from amountPaid to toolbar; the first one that returns null breaks out with id
    // set to that view's id. If placeholder_payment_img is missing, for example, the fifteen
    // lookups before it succeeded, toPayBtn and toolbar are never looked up, and the message names
    // placeholder_payment_img.
    missingId: {
      id = ViewIds.amountPaid;
      TextView amountPaid = ViewBindings.findChildViewById(rootView, id);
      if (amountPaid == null) {
        break missingId;
      }

      id = ViewIds.amountPaidTv;
      TextView amountPaidTv = ViewBindings.findChildViewById(rootView, id);
      if (amountPaidTv == null) {
        break missingId;
      }

      id = ViewIds.amountPayable;
      TextView amountPayable = ViewBindings.findChildViewById(rootView, id);
      if (amountPayable == null) {
        break missingId;
      }

      id = ViewIds.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = ViewIds.countDownText;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = ViewIds.countDownTipTv;
      TextView countDownTipTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTipTv == null) {
        break missingId;
      }

      id = ViewIds.dataView;
      ScrollView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = ViewIds.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = ViewIds.orderIdTv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = ViewIds.orderInfoLayout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.pay_count_down_rl;
      RelativeLayout payCountDownRl = ViewBindings.findChildViewById(rootView, id);
      if (payCountDownRl == null) {
        break missingId;
      }

      id = ViewIds.payNoNetworkView;
      ZenvetiaNoNetworkLayout payNoNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (payNoNetworkView == null) {
        break missingId;
      }

      id = ViewIds.paymentDetailsRl;
      RelativeLayout paymentDetailsRl = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsRl == null) {
        break missingId;
      }

      id = ViewIds.paymentList;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = ViewIds.paymentTv;
      TextView paymentTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTv == null) {
        break missingId;
      }

      // Looked up with an underscore id, like pay_count_down_rl, while most ids here are camel
      // case; the id written here must match the layout exactly.
      id = ViewIds.placeholder_payment_img;
      ImageView placeholderPaymentImg = ViewBindings.findChildViewById(rootView, id);
      if (placeholderPaymentImg == null) {
        break missingId;
      }

      id = ViewIds.toPayBtn;
      TextView toPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (toPayBtn == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because only the inner binding made from it is
      // passed on.
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded; if ToolbarBinding.bind throws, that
      // exception reaches the caller instead of the missing-view message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all eighteen lookups succeeded.
      return new ActivityAppPayBinding((RelativeLayout) rootView, amountPaid, amountPaidTv,
          amountPayable, amountTv, countDownText, countDownTipTv, dataView, orderId, orderIdTv,
          orderInfoLayout, payCountDownRl, payNoNetworkView, paymentDetailsRl, paymentList,
          paymentTv, placeholderPaymentImg, toPayBtn, binding_toolbar);
    }
    // The resource name of the first missing id is added to the message; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
