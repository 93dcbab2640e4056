/*
 * Binds activity_integral. inflate builds the tree, and bind looks up thirteen required views in a
 * fixed order, storing each in a single-letter field. Which id backs each letter is shown only by
 * the lookup that fills it. An absent view ends bind with a NullPointerException naming its
 * resource, and the finished holder exposes the LinearLayout root through getRoot.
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

public final class ActivityIntegralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled in bind from tv_integral_amount, the first id looked up.
   */
  @NonNull
  public final TextView l;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView n;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final RecyclerView h;

  /**
   * The parameter order l, d, j, i, n, g, k, m, b, c, f, e, h matches the order of the lookups in
   * bind, not the alphabet. There are seven TextViews, three LinearLayouts and three
   * RecyclerViews, so swapping two arguments of one type compiles but binds the wrong views.
   */
  private ActivityIntegralBinding(@NonNull LinearLayout rootView, @NonNull TextView l, @NonNull LinearLayout d, @NonNull TextView j, @NonNull TextView i, @NonNull TextView n, @NonNull RecyclerView g, @NonNull TextView k, @NonNull TextView m, @NonNull TextView b, @NonNull LinearLayout c, @NonNull RecyclerView f, @NonNull LinearLayout e, @NonNull RecyclerView h) {
    this.rootView = rootView;
    this.l = l;
    this.d = d;
    this.j = j;
    this.i = i;
    this.n = n;
    this.g = g;
    this.k = k;
    this.m = m;
    this.b = b;
    this.c = c;
    this.f = f;
    this.e = e;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, which then needs a non-null
    // parent. Inflating with attachToRoot false keeps the returned view as the layout root that
    // bind expects.
    View root = inflater.inflate(LayoutIds.activity_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    int id;
    // The letters carry no order of their own. Pairing each local with its id in the steps below
    // is what ties a letter to a view, and the steps run in constructor-argument order.
    missingId: {
      id = ViewIds.tv_integral_amount;
      // Example: a layout lacking tv_integral_amount breaks out at this first check with id still
      // set to it, and the exception names that resource without trying the other twelve.
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = ViewIds.layout_latest_record;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.tv_latest_remark;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.tv_latest_time;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_in;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = ViewIds.rv_sign_in;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.tv_lottery;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.tv_mall;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = ViewIds.tv_mall_more;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.layout_day_task;
      LinearLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.rv_day_task;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.layout_week_task;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.rv_week_task;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityIntegralBinding((LinearLayout) rootView, l, d, j, i, n, g, k, m, b, c, f, e, h);
    }
    // id here is the first of the thirteen ids, in lookup order, whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
