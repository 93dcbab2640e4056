/*
 * Binds quality_course_empty, whose LinearLayout root must contain a TextView with the empty_text
 * id, and exposes that TextView as a public final field. inflate inflates the layout detached,
 * adds it to the parent only on request and defers to bind. bind fails with NullPointerException
 * naming empty_text if that view is absent.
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
 * Binds quality_course_empty.
 */
public final class QualityCourseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  private QualityCourseEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.quality_course_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityCourseEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single check is the only lookup that can fail; a root that is not a LinearLayout
      // fails afterward with ClassCastException instead.
      id = ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new QualityCourseEmptyBinding((LinearLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
