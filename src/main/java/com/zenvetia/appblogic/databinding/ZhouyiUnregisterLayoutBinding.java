/*
 * Gives typed references to the root and two child views of one layout. inflate inflates it
 * detached and passes the root to bind, which looks up date_text and then layout_empty and throws
 * naming the first one absent.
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


/**
 * Binds zhouyi_unregister_layout.
 */
public final class ZhouyiUnregisterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Bound as LinearLayout here, while ZhouYiHeaderViewBinding types the same id name as View. A
   * view of another class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  private ZhouyiUnregisterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhouyiUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhouyiUnregisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root; attaching happens only in the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.zhouyi_unregister_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhouyiUnregisterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: if both are missing, the message names date_text, since it is checked
    // first.
    missingId: {
      id = ViewIds.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      return new ZhouyiUnregisterLayoutBinding((LinearLayout) rootView, dateText, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
