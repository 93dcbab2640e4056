/*
 * Binds the protocol order item layout, which has a RelativeLayout root. bind requires four text
 * views, for course name, message, order ID and time, checked in that order, and throws on the
 * first one that is absent. The binding it returns exposes only the root through getRoot, so
 * callers reach the rows from that view. inflate and inflateAndAttach both end in bind, so every
 * instance has passed the same four checks.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemProtocolOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private ItemProtocolOrderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView itemProtocolOrderTvCoursename, @NonNull TextView itemProtocolOrderTvMsg,
      @NonNull TextView itemProtocolOrderTvOrderid,
      @NonNull TextView itemProtocolOrderTvTime) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemProtocolOrderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // The inflater uses viewRoot only for layout params because attachToRoot is false. Attaching
    // happens through addView below, which needs viewRoot non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_protocol_order, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemProtocolOrderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break it names the first missing text view in the
    // order coursename, msg, orderid, time.
    int id;
    missingId: {
      id = ViewIds.item_protocol_order_tv_coursename;
      TextView itemProtocolOrderTvCoursename = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolOrderTvCoursename == null) {
        break missingId;
      }

      id = ViewIds.item_protocol_order_tv_msg;
      TextView itemProtocolOrderTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolOrderTvMsg == null) {
        break missingId;
      }

      id = ViewIds.item_protocol_order_tv_orderid;
      TextView itemProtocolOrderTvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolOrderTvOrderid == null) {
        break missingId;
      }

      id = ViewIds.item_protocol_order_tv_time;
      TextView itemProtocolOrderTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolOrderTvTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four children are found. A root of another
      // type therefore gets past the lookups and fails here with a ClassCastException.
      return new ItemProtocolOrderBinding((RelativeLayout) rootView,
          itemProtocolOrderTvCoursename, itemProtocolOrderTvMsg, itemProtocolOrderTvOrderid,
          itemProtocolOrderTvTime);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message. If
    // the ID is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProtocolOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
