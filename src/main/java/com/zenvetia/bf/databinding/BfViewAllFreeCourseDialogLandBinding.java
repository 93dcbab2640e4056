/*
 * Inflates or wraps the landscape free-course dialog layout and builds a binding only after its
 * course list, sign button, sign tips text, close image and background container are all found.
 * Both inflate overloads end in bind, which looks up each view in a fixed order among the root's
 * children and throws on the first one that is absent. getRoot returns the root as a LinearLayout.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class BfViewAllFreeCourseDialogLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Called only from bind, after every view passed in has been found non-null, so these arguments
   * cannot be null here.
   */
  private BfViewAllFreeCourseDialogLandBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allCourseList, @NonNull TextView btnSign, @NonNull ImageView closeBtn,
      @NonNull TextView signTips, @NonNull RelativeLayout viewAllFreeCourseBg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfViewAllFreeCourseDialogLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfViewAllFreeCourseDialogLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, so parent only supplies layout params and any add is
    // done by hand on the next lines.
    View root = inflater.inflate(LayoutIds.bf_view_all_free_course_dialog_land, parent, false);
    // Attaching calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfViewAllFreeCourseDialogLandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in order, so if both btn_sign and close_btn are absent, the error names
    // btn_sign.
    missingId: {
      id = ViewIds.all_course_list;
      RecyclerView allCourseList = ViewBindings.findChildViewById(rootView, id);
      if (allCourseList == null) {
        break missingId;
      }

      id = ViewIds.btn_sign;
      TextView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ViewIds.sign_tips;
      TextView signTips = ViewBindings.findChildViewById(rootView, id);
      if (signTips == null) {
        break missingId;
      }

      id = ViewIds.view_all_free_course_bg;
      RelativeLayout viewAllFreeCourseBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAllFreeCourseBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new BfViewAllFreeCourseDialogLandBinding((LinearLayout) rootView, allCourseList,
          btnSign, closeBtn, signTips, viewAllFreeCourseBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
