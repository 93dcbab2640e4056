/*
 * Resolves the title TextView and the RecyclerView of quality_course_advanced_holder and keeps
 * them, together with the LinearLayout root, in final fields. The inflate overloads produce a root
 * view and pass it to bind. bind looks up title and then recycler_view, throws
 * NullPointerException with the resource name of the first one missing, and constructs the binding
 * only when both exist.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds quality_course_advanced_holder.
 */
public final class QualityCourseAdvancedHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: instances come from bind, which has already checked both children for null.
   */
  private QualityCourseAdvancedHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityCourseAdvancedHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityCourseAdvancedHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.quality_course_advanced_holder, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityCourseAdvancedHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // recycler_view is a ViewIds constant shared with other bindings here; the lookup matches
      // only descendants of this root.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new QualityCourseAdvancedHolderBinding((LinearLayout) rootView, title, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
