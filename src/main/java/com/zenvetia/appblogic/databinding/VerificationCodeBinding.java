/*
 * Inflates the verification_code layout and captures an EditText, four plain Views and four
 * TextViews from under its RelativeLayout root, unlike the LinearLayout or FrameLayout roots of
 * the other bindings here. The inflate overloads create the tree, attach it only on request and
 * call bind. bind resolves the nine children in a fixed sequence and is the sole caller of the
 * private constructor. Once bind returns, every public field refers to a view found under the
 * root, and none is null.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for verification_code: one hidden input over four digit boxes with their underlines.
 */
public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as plain View, so bind accepts any view class carrying the line1 id; the same holds for
   * line2 to line4.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * Nothing in this class links tvCode1 to line1 or the other pairs beyond the shared numbering of
   * their ids.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  private VerificationCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, a narrower type than the View that ViewBinding.getRoot
    // declares, which Java allows as a covariant return.
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-derived layout params without
    // attaching; if attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      // The EditText is looked up first, so a layout missing it together with any other child
      // reports et_input.
      id = ViewIds.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ViewIds.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = ViewIds.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = ViewIds.tv_code1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = ViewIds.tv_code2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = ViewIds.tv_code3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = ViewIds.tv_code4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast to RelativeLayout here, which throws
      // ClassCastException for any other root type.
      return new VerificationCodeBinding((RelativeLayout) rootView, etInput, line1, line2, line3, line4, tvCode1, tvCode2, tvCode3, tvCode4);
    }
    // Example: if tv_code3 alone is absent, the block exits with id equal to ViewIds.tv_code3, and
    // the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
