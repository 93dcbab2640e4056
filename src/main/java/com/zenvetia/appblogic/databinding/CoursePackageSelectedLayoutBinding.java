/*
 * Binds course_package_selected_layout, whose LinearLayout root holds three TextViews:
 * classNameText, courseCountText and switchPackageButton. bind is the single path to the
 * constructor, used directly or by both inflate overloads. It throws NullPointerException naming
 * the first absent child rather than return a partial binding.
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
 * Binds course_package_selected_layout.
 */
public final class CoursePackageSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classNameText;

  @NonNull
  public final TextView courseCountText;

  @NonNull
  public final TextView switchPackageButton;

  /**
   * Every argument is non-null by the time bind calls this, so the annotated fields hold real
   * views.
   */
  private CoursePackageSelectedLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView classNameText, @NonNull TextView courseCountText, @NonNull TextView switchPackageButton) {
    this.rootView = rootView;
    this.classNameText = classNameText;
    this.courseCountText = courseCountText;
    this.switchPackageButton = switchPackageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePackageSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root then gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePackageSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.course_package_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePackageSelectedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order class_name_text, course_count_text, switch_package_button; when the
    // second and third are both missing, only course_count_text appears in the message.
    missingId: {
      id = ViewIds.class_name_text;
      TextView classNameText = ViewBindings.findChildViewById(rootView, id);
      if (classNameText == null) {
        break missingId;
      }

      id = ViewIds.course_count_text;
      TextView courseCountText = ViewBindings.findChildViewById(rootView, id);
      if (courseCountText == null) {
        break missingId;
      }

      id = ViewIds.switch_package_button;
      TextView switchPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchPackageButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even when all
      // three children were found.
      return new CoursePackageSelectedLayoutBinding((LinearLayout) rootView, classNameText, courseCountText, switchPackageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
