/*
 * Wraps the inflated activity_public_course_pay_sucess layout, giving typed access to an ImageView
 * and three TextViews. inflate leads to bind, which looks up the four ids in order and either
 * builds the object or throws naming the first one missing.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds activity_public_course_pay_sucess.
 */
public final class ActivityPublicCoursePaySucessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as TextView, so the view under btn_action may be a TextView or any subclass such as
   * Button. Any other class fails the cast in bind.
   */
  @NonNull
  public final TextView btnAction;

  private ActivityPublicCoursePaySucessBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicCoursePaySucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicCoursePaySucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot stays false so bind receives the
    // layout root. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_public_course_pay_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicCoursePaySucessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded, and the root must be a LinearLayout for the
      // cast to pass.
      return new ActivityPublicCoursePaySucessBinding((LinearLayout) rootView, btnBack, tvTitle, tvDesc, btnAction);
    }
    // For example, with btn_action absent the message ends in id/btn_action, since id still holds
    // the last value assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
