/*
 * Wraps after_class_layout: a duration TextView and an AutoPollRecyclerView found under
 * avatar_list, below a LinearLayout root. inflate builds the view tree and defers to bind, which
 * checks duration_text first and avatar_list second. If either lookup fails, bind throws a
 * NullPointerException with the first missing id's resource name.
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

import com.zenvetia.dailystudy.learn.view.AutoPollRecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds after_class_layout.
 */
public final class AfterClassLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AutoPollRecyclerView avatarList;

  private AfterClassLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView durationText, @NonNull AutoPollRecyclerView avatarList) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.avatarList = avatarList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but attached only by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.after_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterClassLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the list, so when both are missing the message names duration_text.
      id = ViewIds.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.avatar_list;
      // Typed by the variable; a view under avatar_list that is not an AutoPollRecyclerView fails
      // the assignment with ClassCastException.
      AutoPollRecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast.
      return new AfterClassLayoutBinding((LinearLayout) rootView, durationText, avatarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
