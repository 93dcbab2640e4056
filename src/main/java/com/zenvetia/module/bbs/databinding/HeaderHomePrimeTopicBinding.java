/*
 * Wraps the prime-topic home header with view binding, checking five child views in order. Only
 * the container layout and the more text are exposed as fields. inflate creates the view tree and
 * defers to bind, which throws when any listed child is missing and names the first one not found.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class HeaderHomePrimeTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final TextView moreText;

  private HeaderHomePrimeTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerLayout, @NonNull FrameLayout topicContainer,
      @NonNull TextView moreText, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePrimeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent can still supply layout parameters; when
    // attachToParent is true the view is added afterwards, and parent must not be null.
    View root = inflater.inflate(LayoutIds.header_home_prime_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomePrimeTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. For example, with tv_more absent,
    // tv_title and view_divider are never searched and the error names tv_more.
    missingId: {
      id = ViewIds.layout_container;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_topic_container;
      FrameLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout.
      return new HeaderHomePrimeTopicBinding((ConstraintLayout) rootView, containerLayout,
          topicContainer, moreText, titleText, viewDivider);
    }
    // getResourceName turns the id still held in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
