/*
 * Holds the painting image and the VIP badge image of one item in a student painting list, under a
 * ConstraintLayout root. inflate always inflates without attaching and may add the root to the
 * parent afterwards, then calls bind. bind resolves both children by id, in order, and throws if
 * either is absent.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for adapter_student_painting_list.
 */
public final class AdapterStudentPaintingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPainting;

  @NonNull
  public final ImageView ivVip;

  private AdapterStudentPaintingListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPainting, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.ivPainting = ivPainting;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentPaintingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentPaintingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply. attachToParent true calls addView on it, so
    // a null parent would throw there.
    View root = inflater.inflate(LayoutIds.adapter_student_painting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentPaintingListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labeled block leaves id pointing at
    // the child that was not found.
    missingId: {
      id = ViewIds.iv_painting;
      ImageView ivPainting = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting == null) {
        break missingId;
      }

      id = ViewIds.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterStudentPaintingListBinding((ConstraintLayout) rootView, ivPainting, ivVip);
    }
    // The resource name replaces the bare integer id, so the exception message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
