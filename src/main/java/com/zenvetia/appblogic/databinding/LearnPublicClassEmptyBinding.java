/*
 * Holds typed references to the two child text views of the learn_public_class_empty layout, whose
 * root is a LinearLayout. inflate creates the view tree and passes its root to bind, which finds
 * empty_text and then btn_go_course and throws naming the first one missing.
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
 * Binds learn_public_class_empty.
 */
public final class LearnPublicClassEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView btnGoCourse;

  /**
   * Private; only bind constructs it, after both lookups returned non-null views.
   */
  private LearnPublicClassEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull TextView btnGoCourse) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.btnGoCourse = btnGoCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnPublicClassEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches the root by hand when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static LearnPublicClassEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_public_class_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called from LearnPublicClassFragmentBinding.bind with the view found under empty_layout.
   * That view must therefore be a LinearLayout containing both ids, or the fragment binding fails
   * as well.
   */
  @NonNull
  public static LearnPublicClassEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.btn_go_course;
      TextView btnGoCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCourse == null) {
        break missingId;
      }

      return new LearnPublicClassEmptyBinding((LinearLayout) rootView, emptyText, btnGoCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
