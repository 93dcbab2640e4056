/*
 * Wraps an inflated activity_before_class view tree in one object whose final fields hold its
 * required child views, including a nested BeforeClassLayoutBinding for the included section. Both
 * inflate overloads lead into bind, which looks up each child by id in a fixed order. bind either
 * returns a fully populated instance or throws, naming the first id it could not find. The
 * constructor is private, so every instance comes from bind and each public field is non-null once
 * an instance exists.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds activity_before_class.
 */
public final class ActivityBeforeClassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to LinearLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleDraweeView icOne;

  /**
   * Holds a binding object rather than a view: bind passes the included view to
   * BeforeClassLayoutBinding.bind and stores the result, so code reaches that section through this
   * nested binding.
   */
  @NonNull
  public final BeforeClassLayoutBinding beforeClassLayout;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityBeforeClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvBack, @NonNull TextView tvTitle, @NonNull SimpleDraweeView icOne, @NonNull BeforeClassLayoutBinding beforeClassLayout, @NonNull LinearLayout llGuide, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.icOne = icOne;
    this.beforeClassLayout = beforeClassLayout;
    this.llGuide = llGuide;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // forced to false so that inflate returns the layout's own root, which bind needs; the attach
    // is then done separately below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.ic_one;
      SimpleDraweeView icOne = ViewBindings.findChildViewById(rootView, id);
      if (icOne == null) {
        break missingId;
      }

      id = ViewIds.before_class_layout;
      View beforeClassLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (beforeClassLayoutView == null) {
        break missingId;
      }
      BeforeClassLayoutBinding beforeClassLayout = BeforeClassLayoutBinding.bind(beforeClassLayoutView);

      id = ViewIds.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = ViewIds.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      return new ActivityBeforeClassBinding((LinearLayout) rootView, tvBack, tvTitle, icOne, beforeClassLayout, llGuide, fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
