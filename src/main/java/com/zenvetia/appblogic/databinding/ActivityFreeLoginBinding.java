/*
 * Wraps the activity_free_login layout's root LinearLayout and fourteen child views in
 * single-letter final fields from b to o. The inflate overloads produce the view tree and pass it
 * to bind. bind resolves the fourteen ids in a fixed sequence and assigns them to b through o in
 * that same sequence. It returns a binding only when none is missing, and otherwise it throws an
 * exception naming the first absent id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Binding for activity_free_login. The fields keep the short names its screen reads.
 */
public final class ActivityFreeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * b through o take their ids in declaration order: b from btn_sms_code, c from
   * check_switch_abroad, d from et_phone, and so on through o from wx_login_label.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final EditText d;

  @NonNull
  public final ImageButton e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  /**
   * Most parameters share a type, with six TextViews and two LinearLayouts among them. A swapped
   * argument compiles but puts a view in the wrong letter, so this list and the call in bind must
   * change together.
   */
  private ActivityFreeLoginBinding(@NonNull LinearLayout rootView, @NonNull Button b, @NonNull CheckBox c, @NonNull EditText d, @NonNull ImageButton e, @NonNull ImageView f, @NonNull LinearLayout g, @NonNull TextView h, @NonNull LinearLayout i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o) {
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
    this.m = m;
    this.n = n;
    this.o = o;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflation does not attach, so bind receives the layout root rather than parent.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_free_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeLoginBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      id = ViewIds.btn_sms_code;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.check_switch_abroad;
      CheckBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.ib_clear;
      ImageButton e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.layout_content;
      // g and i are both LinearLayouts, found under layout_content and layout_country. Because
      // they share a type, exchanging these two ids would compile and bind each to the other's
      // view.
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // In sequence the ids run mostly alphabetically, but tv_free_password_tips is checked here,
      // between layout_content and layout_country. If both it and tv_country_code are missing, the
      // error names tv_free_password_tips.
      id = ViewIds.tv_free_password_tips;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.layout_country;
      LinearLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.tv_country_code;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.tv_country_short;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.tv_password_login;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = ViewIds.tv_tourist;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = ViewIds.tv_wx_login;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = ViewIds.wx_login_label;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // The arguments follow the letters b to o, matching the constructor's parameter order.
      return new ActivityFreeLoginBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the id from the failing step, for instance a name
    // ending in ":id/ib_clear" when only e was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
