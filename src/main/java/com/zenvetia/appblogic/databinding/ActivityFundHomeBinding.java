/*
 * Binds the activity_fund_home layout to a root LinearLayout, an ImageView, a TextView, two
 * LinearLayouts and a RecyclerView. The field names do not follow their ids: each id carries a
 * fund_ prefix that the field leaves out. inflate builds the tree, and bind does the five lookups
 * in order, stopping at the first one that is missing. The constructor runs only after all five
 * have succeeded.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of the activity_fund_home layout. Every lookup in bind must succeed before an
 * instance exists.
 */
public final class ActivityFundHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final LinearLayout addTeacherLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFundHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView tvActiveTime, @NonNull LinearLayout addTeacherLayout, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.tvActiveTime = tvActiveTime;
    this.addTeacherLayout = addTeacherLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, which bind needs. Attaching to parent is a
    // separate step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_fund_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field and id differ here, as with fund_back for back and fund_recycler for recyclerView.
      // Searching the layout for a field's name will not find its view.
      id = ViewIds.fund_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.fund_active_time;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = ViewIds.fund_add_teacher;
      // addTeacherLayout and emptyLayout are both LinearLayouts. Exchanging fund_add_teacher and
      // fund_empty would compile and silently swap the two fields.
      LinearLayout addTeacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTeacherLayout == null) {
        break missingId;
      }

      id = ViewIds.fund_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.fund_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root element throws
      // ClassCastException here even though every child was found.
      return new ActivityFundHomeBinding((LinearLayout) rootView, back, tvActiveTime, addTeacherLayout, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the failing id, for example one ending in
    // ":id/fund_empty" when only that lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
