/*
 * Exposes the activity_for_test layout's root LinearLayout, a FrameLayout, an ADView and three
 * Buttons as final fields. inflate creates the tree, optionally adds it to a parent, and delegates
 * to bind. bind checks the five ids in order, then either constructs the binding or throws an
 * exception naming the first id it could not find. Only the private constructor fills the fields,
 * and bind passes it nothing but non-null lookups.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for the developer test page: three test buttons and the advert view inside its
 * hidden container.
 */
public final class ActivityForTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ADView advertiseView;

  @NonNull
  public final Button btnTestOne;

  @NonNull
  public final Button btnTestThree;

  @NonNull
  public final Button btnTestTwo;

  private ActivityForTestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ADView advertiseView, @NonNull Button btnTestOne, @NonNull Button btnTestThree,
      @NonNull Button btnTestTwo) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.advertiseView = advertiseView;
    this.btnTestOne = btnTestOne;
    this.btnTestThree = btnTestThree;
    // The constructor takes the buttons in the order one, three, two, and the call in bind passes
    // them in that same order. Reordering only one of the two would swap the buttons without a
    // compile error, because all three have the same type.
    this.btnTestTwo = btnTestTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the value passed to bind is the layout's root
    // and not parent. Only then is the root added to parent by hand.
    View root = inflater.inflate(LayoutIds.activity_for_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = ViewIds.advertise_view;
      // The generic result is cast to ADView when it is assigned. A view of another class under
      // advertise_view therefore throws ClassCastException here instead of reaching the null
      // check.
      ADView advertiseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseView == null) {
        break missingId;
      }

      id = ViewIds.btn_test_one;
      Button btnTestOne = ViewBindings.findChildViewById(rootView, id);
      if (btnTestOne == null) {
        break missingId;
      }

      id = ViewIds.btn_test_three;
      Button btnTestThree = ViewBindings.findChildViewById(rootView, id);
      if (btnTestThree == null) {
        break missingId;
      }

      id = ViewIds.btn_test_two;
      Button btnTestTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTestTwo == null) {
        break missingId;
      }

      return new ActivityForTestBinding((LinearLayout) rootView, adLayout, advertiseView,
          btnTestOne, btnTestThree, btnTestTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
