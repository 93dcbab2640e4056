/*
 * Holds typed references to the learn_public_class_header layout's views under a LinearLayout
 * root. bind looks up class_info_layout, tv_total_title, tv_sub_title and btn_select_class in that
 * order, then either builds the binding or throws naming the first missing id. inflate feeds a
 * freshly inflated root to bind. LearnPublicClassFragmentBinding.bind also calls bind directly on
 * the view under its header_layout id.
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
 * Binds learn_public_class_header.
 */
public final class LearnPublicClassHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout. The lookup searches rootView's descendants, not rootView itself.
   */
  @NonNull
  public final LinearLayout classInfoLayout;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView btnSelectClass;

  private LearnPublicClassHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout classInfoLayout, @NonNull TextView tvTotalTitle, @NonNull TextView tvSubTitle, @NonNull TextView btnSelectClass) {
    this.rootView = rootView;
    this.classInfoLayout = classInfoLayout;
    this.tvTotalTitle = tvTotalTitle;
    this.tvSubTitle = tvSubTitle;
    this.btnSelectClass = btnSelectClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnPublicClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true,
   * so parent must not be null in that case.
   */
  @NonNull
  public static LearnPublicClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_public_class_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout, whether inflated here or reached through
   * the fragment layout. A root of another type makes the cast on the return line throw
   * ClassCastException.
   */
  @NonNull
  public static LearnPublicClassHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.class_info_layout;
      LinearLayout classInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (classInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.btn_select_class;
      TextView btnSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectClass == null) {
        break missingId;
      }

      return new LearnPublicClassHeaderBinding((LinearLayout) rootView, classInfoLayout, tvTotalTitle, tvSubTitle, btnSelectClass);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
