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

import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The type Fragment my order list binding.
 */
public final class FragmentMyOrderListBinding implements ViewBinding {
  /**
   * Both fields are non-null, since only bind reaches the private constructor, after finding each
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Order nodate.
   */
  @NonNull
  public final ZenvetiaNoDataLayout orderNodate;

  /**
   * The Order recyclerview.
   */
  @NonNull
  public final RecyclerView orderRecyclerview;

  private FragmentMyOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZenvetiaNoDataLayout orderNodate, @NonNull RecyclerView orderRecyclerview) {
    this.rootView = rootView;
    this.orderNodate = orderNodate;
    this.orderRecyclerview = orderRecyclerview;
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
  public static FragmentMyOrderListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. attachToParent true with a
    // null parent throws NullPointerException below.
    View root = inflater.inflate(LayoutIds.fragment_my_order_list, parent, false);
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
  public static FragmentMyOrderListBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup. On a break it names the missing view, checked in the order
    // orderNodate, then orderRecyclerview.
    missingId: {
      id = ViewIds.order_nodate;
      // This is the com.zenvetia.core.ui ZenvetiaNoDataLayout. A different class at order_nodate
      // throws ClassCastException here.
      ZenvetiaNoDataLayout orderNodate = ViewBindings.findChildViewById(rootView, id);
      if (orderNodate == null) {
        break missingId;
      }

      id = ViewIds.order_recyclerview;
      RecyclerView orderRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMyOrderListBinding((ConstraintLayout) rootView, orderNodate,
          orderRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate fragment my order list binding.
   *
   * @param inflater the inflater
   * @return the fragment my order list binding
   */
  @NonNull
  public static FragmentMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
