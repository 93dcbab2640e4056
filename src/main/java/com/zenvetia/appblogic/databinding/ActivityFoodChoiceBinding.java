/*
 * Binds a LinearLayout-rooted layout to six children: an EditText, a FrameLayout, two ImageViews
 * and two TextViews. inflate produces the view tree and bind resolves each child by id, returning
 * a fully populated instance or throwing a NullPointerException that names the first id not found.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityFoodChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as FrameLayout, so the view under fl_container must be one or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessageCount;

  /**
   * Only bind calls this constructor, after checking every argument for null.
   */
  private ActivityFoodChoiceBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull FrameLayout flContainer, @NonNull ImageView ivClear, @NonNull ImageView ivCount, @NonNull TextView tvConfirm, @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.ivClear = ivClear;
    this.ivCount = ivCount;
    this.tvConfirm = tvConfirm;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root comes back standalone and
    // the caller attaches getRoot itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only shapes the root's
    // layout parameters, and attaching happens in the next step if requested.
    View root = inflater.inflate(LayoutIds.activity_food_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out with id naming that
    // child, skipping the constructor call.
    missingId: {
      id = ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_count;
      ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      return new ActivityFoodChoiceBinding((LinearLayout) rootView, etSearch, flContainer, ivClear, ivCount, tvConfirm, tvMessageCount);
    }
    // If et_search and tv_confirm were both absent, id would still hold et_search's value, because
    // that check runs first and breaks before tv_confirm is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
