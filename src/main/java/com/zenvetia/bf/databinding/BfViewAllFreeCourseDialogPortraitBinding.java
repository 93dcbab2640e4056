/*
 * Inflates or wraps the portrait free-course dialog layout and checks for the same five views as
 * the landscape variant: course list, sign button, sign tips, close image and background. Either
 * inflate overload inflates the portrait layout and passes the result to bind. bind searches the
 * root's children for each view in turn and returns a binding over the LinearLayout root only when
 * all five are present.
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

public final class BfViewAllFreeCourseDialogPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this, and it does so after each lookup has returned a view.
   */
  private BfViewAllFreeCourseDialogPortraitBinding(@NonNull LinearLayout rootView,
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
  public static BfViewAllFreeCourseDialogPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfViewAllFreeCourseDialogPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent size the root's layout params without adding
    // it; the add happens below only on request.
    View root = inflater.inflate(LayoutIds.bf_view_all_free_course_dialog_portrait, parent, false);
    if (attachToParent) {
      // This dereferences parent, so requesting attachment with a null parent fails here before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfViewAllFreeCourseDialogPortraitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // The checks stop at the first absent view, so a layout missing only sign_tips fails after
    // three successful lookups.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than with
      // the missing-view error.
      return new BfViewAllFreeCourseDialogPortraitBinding((LinearLayout) rootView, allCourseList,
          btnSign, closeBtn, signTips, viewAllFreeCourseBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
