/*
 * Turns the activity_submit_appeal layout into typed view fields. inflate builds the tree and
 * calls bind, which checks ten child ids in a fixed order. bind then either returns a binding
 * holding all of them or throws naming the first one missing. The positive and negative views come
 * in matching sets of container, image, add label and re-upload button, so code handling one set
 * can be mirrored for the other. The fields are final and set only in the private constructor, and
 * the root must be a LinearLayout.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for activity_submit_appeal: the two ID card sides, their pick buttons and submit.
 */
public final class ActivitySubmitAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnUploadAgainNegative;

  @NonNull
  public final Button btnUploadAgainPositive;

  @NonNull
  public final ImageView imgNegative;

  @NonNull
  public final ImageView imgPositive;

  @NonNull
  public final RelativeLayout rlNegative;

  @NonNull
  public final RelativeLayout rlPositive;

  @NonNull
  public final TextView tvAddNegative;

  @NonNull
  public final TextView tvAddPositive;

  @NonNull
  public final TextView tvCardNum;

  /**
   * Private; it only stores the views, so any check belongs in bind, its sole caller.
   */
  private ActivitySubmitAppealBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull Button btnUploadAgainNegative, @NonNull Button btnUploadAgainPositive, @NonNull ImageView imgNegative, @NonNull ImageView imgPositive, @NonNull RelativeLayout rlNegative, @NonNull RelativeLayout rlPositive, @NonNull TextView tvAddNegative, @NonNull TextView tvAddPositive, @NonNull TextView tvCardNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUploadAgainNegative = btnUploadAgainNegative;
    this.btnUploadAgainPositive = btnUploadAgainPositive;
    this.imgNegative = imgNegative;
    this.imgPositive = imgPositive;
    this.rlNegative = rlNegative;
    this.rlPositive = rlPositive;
    this.tvAddNegative = tvAddNegative;
    this.tvAddPositive = tvAddPositive;
    this.tvCardNum = tvCardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater never adds the view
    // itself; the explicit addView below does, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_submit_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitAppealBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      // The lookups follow field order, so the reported id is the earliest absent one; for
      // example, if img_negative and tv_card_num were both missing, only img_negative is named.
      id = ViewIds.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIds.btn_upload_again_negative;
      Button btnUploadAgainNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAgainNegative == null) {
        break missingId;
      }

      id = ViewIds.btn_upload_again_positive;
      Button btnUploadAgainPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAgainPositive == null) {
        break missingId;
      }

      id = ViewIds.img_negative;
      ImageView imgNegative = ViewBindings.findChildViewById(rootView, id);
      if (imgNegative == null) {
        break missingId;
      }

      id = ViewIds.img_positive;
      ImageView imgPositive = ViewBindings.findChildViewById(rootView, id);
      if (imgPositive == null) {
        break missingId;
      }

      id = ViewIds.rl_negative;
      RelativeLayout rlNegative = ViewBindings.findChildViewById(rootView, id);
      if (rlNegative == null) {
        break missingId;
      }

      id = ViewIds.rl_positive;
      RelativeLayout rlPositive = ViewBindings.findChildViewById(rootView, id);
      if (rlPositive == null) {
        break missingId;
      }

      id = ViewIds.tv_add_negative;
      TextView tvAddNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNegative == null) {
        break missingId;
      }

      id = ViewIds.tv_add_positive;
      TextView tvAddPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPositive == null) {
        break missingId;
      }

      id = ViewIds.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      // All ten views are non-null here; the root cast means the layout's top element has to be a
      // LinearLayout, or a ClassCastException is raised.
      return new ActivitySubmitAppealBinding((LinearLayout) rootView, btnSubmit, btnUploadAgainNegative, btnUploadAgainPositive, imgNegative, imgPositive, rlNegative, rlPositive, tvAddNegative, tvAddPositive, tvCardNum);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the root's resources,
    // and that exception would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate and bind never hand back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
