/*
 * Holds typed references to the four child views of the learn_trail_class_header layout, whose
 * root is a LinearLayout. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated root straight to bind. bind looks each id up in a fixed order and either
 * returns a fully populated instance or throws, so a caller never receives a binding with a null
 * field.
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
 * Binds learn_trail_class_header.
 */
public final class LearnTrailClassHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classDesc;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView selectClass;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LearnTrailClassHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView className, @NonNull TextView classDesc, @NonNull View indicator, @NonNull TextView selectClass) {
    this.rootView = rootView;
    this.className = className;
    this.classDesc = classDesc;
    this.indicator = indicator;
    this.selectClass = selectClass;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnTrailClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnTrailClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: the parent only supplies layout
    // params, and the explicit addView below does the attaching. The inflater therefore returns
    // the layout's own root, which is what bind needs.
    View root = inflater.inflate(LayoutIds.learn_trail_class_header, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnTrailClassHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first one not
    // found. Reordering the steps changes which id the error names.
    missingId: {
      id = ViewIds.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = ViewIds.class_desc;
      TextView classDesc = ViewBindings.findChildViewById(rootView, id);
      if (classDesc == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.select_class;
      TextView selectClass = ViewBindings.findChildViewById(rootView, id);
      if (selectClass == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // all four children were found.
      return new LearnTrailClassHeaderBinding((LinearLayout) rootView, className, classDesc, indicator, selectClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
