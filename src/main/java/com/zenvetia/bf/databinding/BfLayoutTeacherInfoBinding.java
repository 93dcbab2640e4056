/*
 * Binds the teacher-info part, a LinearLayout root with two TextViews for the class name and the
 * teacher. Apart from its own inflate methods, it is used by
 * BfFragVideoPortraitBottomBinding.bind, which passes in the view found under teacher_info. bind
 * looks up tv_video_frag_class_name and then tv_video_frag_teacher and throws on the first that is
 * missing.
 */
package com.zenvetia.bf.databinding;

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
 * View binding for layout bf_layout_teacher_info.
 */
public final class BfLayoutTeacherInfoBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVideoFragClassName;

  @NonNull
  public final TextView tvVideoFragTeacher;

  private BfLayoutTeacherInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVideoFragClassName, @NonNull TextView tvVideoFragTeacher) {
    this.rootView = rootView;
    this.tvVideoFragClassName = tvVideoFragClassName;
    this.tvVideoFragTeacher = tvVideoFragTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfLayoutTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfLayoutTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.bf_layout_teacher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfLayoutTeacherInfoBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup, so after a break it names the view that was missing.
    missingId: {
      id = ViewIds.tv_video_frag_class_name;
      TextView tvVideoFragClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFragClassName == null) {
        break missingId;
      }

      // Reached only once tv_video_frag_class_name has been found; if both are absent, the message
      // names tv_video_frag_class_name.
      id = ViewIds.tv_video_frag_teacher;
      TextView tvVideoFragTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFragTeacher == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, including when called from
      // the outer panel binding.
      return new BfLayoutTeacherInfoBinding((LinearLayout) rootView, tvVideoFragClassName, tvVideoFragTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
