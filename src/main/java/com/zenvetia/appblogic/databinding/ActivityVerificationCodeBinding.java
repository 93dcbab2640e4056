/*
 * Binds activity_verification_code, a LinearLayout root with a VerificationCodeView, an ImageView
 * and four TextViews. inflate builds the tree and hands its root to bind. bind finds the six
 * children in a fixed order and stores them in final fields b through g, or throws naming the
 * first id it could not find.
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

import com.zenvetia.dailystudy.usercenter.launching.VerificationCodeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for activity_verification_code. The fields keep the short names its screen reads.
 */
public final class ActivityVerificationCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the six public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerificationCodeView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  /**
   * Arguments arrive in bind's lookup order, so b to g line up with the ids looked up from first
   * to last.
   */
  private ActivityVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull VerificationCodeView b, @NonNull ImageView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView below attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      // Which field gets which view is fixed only here: b from verification_code_view, c from
      // iv_back, d from tv_send_sms_code, e from tv_code_tips, f from tv_send_voice_code, g from
      // tv_title; changing a pairing moves that view to another field.
      id = ViewIds.verification_code_view;
      VerificationCodeView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.tv_send_sms_code;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.tv_code_tips;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.tv_send_voice_code;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast needs the root element to be a
      // LinearLayout.
      return new ActivityVerificationCodeBinding((LinearLayout) rootView, b, c, d, e, f, g);
    }
    // The first id that failed is turned into its resource name; an id missing from the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
