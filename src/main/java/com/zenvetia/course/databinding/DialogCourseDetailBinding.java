/*
 * Wraps the dialog_course_detail view tree so callers reach its LinearLayout root and eight child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads end in
 * bind. bind looks up each child in field order and either builds the binding or throws on the
 * first id it cannot find. A binding is immutable once made, so a layout that drops one of these
 * ids fails at bind time rather than later.
 */
package com.zenvetia.course.databinding;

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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout dialog_course_detail.
 */
public final class DialogCourseDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvPay;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivHeader, @NonNull TextView tvCourseName, @NonNull TextView tvPrice, @NonNull TextView tvOldPrice, @NonNull LinearLayout llCourse, @NonNull TextView tvDeposit, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.tvCourseName = tvCourseName;
    this.tvPrice = tvPrice;
    this.tvOldPrice = tvOldPrice;
    this.llCourse = llCourse;
    this.tvDeposit = tvDeposit;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which is
    // the view bind needs. A parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.dialog_course_detail, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing child id fails here either way.
    return bind(root);
  }

  @NonNull
  public static DialogCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // seeking. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // Example: if tv_price is absent, id holds ViewIds.tv_price when the break fires, the four
      // later lookups are skipped, and the thrown message names tv_price's resource.
      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = ViewIds.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = ViewIds.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = ViewIds.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when all
      // eight children were found.
      return new DialogCourseDetailBinding((LinearLayout) rootView, ivClose, ivHeader, tvCourseName, tvPrice, tvOldPrice, llCourse, tvDeposit, tvPay);
    }
    // Turns the numeric id back into its resource name for the message. getResourceName itself
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
