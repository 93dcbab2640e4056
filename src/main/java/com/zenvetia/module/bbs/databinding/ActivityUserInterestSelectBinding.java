/*
 * Wraps the interest-selection screen's view tree, a NestedScrollView root, and exposes its close
 * icon, list, skip text and submit button as fields. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind. Both paths end in bind, which looks
 * up six required children by ID. If all six are found it builds the binding; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityUserInterestSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final Button submitButton;

  /**
   * descText and titleText are taken only so that bind can require them to exist. No field keeps
   * them, so afterwards only the four public views and the root can be reached.
   */
  private ActivityUserInterestSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeIcon, @NonNull TextView descText,
      @NonNull RecyclerView recyclerView, @NonNull TextView skipText, @NonNull TextView titleText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.skipText = skipText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInterestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and the view is added afterwards, so bind
    // always runs on the inflated root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.activity_user_interest_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInterestSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this labelled block leaves id on
    // the first absent view. For example, if interest_desc and submit_btn are both missing, the
    // error names interest_desc because it is checked first.
    missingId: {
      id = ViewIds.interest_closed;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.interest_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.interest_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.interest_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = ViewIds.interest_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.submit_btn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout whose top-level view is another type
      // throws ClassCastException here, even when every child was found.
      return new ActivityUserInterestSelectBinding((NestedScrollView) rootView, closeIcon, descText,
          recyclerView, skipText, titleText, submitButton);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
