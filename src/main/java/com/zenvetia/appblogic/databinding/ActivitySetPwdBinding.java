/*
 * Wraps the inflated activity_set_pwd layout and exposes eleven of its views through single-letter
 * fields. bind fills these from ids such as btn_confirm, et_identity_num and tv_pwd_rule. Both
 * inflate overloads end in bind, which checks each id in a fixed order and either builds the
 * object or throws naming the first missing id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Binding for activity_set_pwd. The fields keep the short names its screen reads.
 */
public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The letters b through l follow constructor order, and bind fills each from one id. The mapping
   * exists only in bind: b comes from btn_confirm and l from tv_pwd_rule.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  /**
   * Typed as plain View, so any view class under line_identity passes the lookup. The same holds
   * for i with line_user.
   */
  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  /**
   * c and d are both EditText, and e, f and g are all ImageView, so swapped arguments in the call
   * at the end of bind would compile and silently bind the wrong views.
   */
  private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button b, @NonNull EditText c, @NonNull EditText d, @NonNull ImageView e, @NonNull ImageView f, @NonNull ImageView g, @NonNull View h, @NonNull View i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Passing false keeps the returned view
    // as the layout root that bind expects.
    View root = inflater.inflate(LayoutIds.activity_set_pwd, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      id = ViewIds.btn_confirm;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.et_identity_num;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.et_user_num;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_code;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_user;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.line_identity;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.line_user;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // tv_title is the same id constant another binding in this package uses. The lookup is
      // scoped to this root, so only the view inside this layout is found.
      id = ViewIds.tv_title;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.tv_pwd_not_same;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.tv_pwd_rule;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is another type. The
      // argument order must match the constructor exactly.
      return new ActivitySetPwdBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l);
    }
    // For example, a layout that has every view except tv_pwd_not_same gets past j and then throws
    // with a message ending in id/tv_pwd_not_same.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
