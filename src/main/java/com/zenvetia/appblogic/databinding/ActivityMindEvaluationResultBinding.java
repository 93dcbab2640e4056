/*
 * Binds the activity_mind_evaluation_result layout. Both inflate overloads end in bind, which
 * finds eleven required ids under a LinearLayout root and passes the typed references to the
 * private constructor. Each field carries the same letter as its id in ViewIds; for example, field
 * f comes from ViewIds.f. Its declared type (ADView, RecyclerView, TextView, WebView or plain
 * View) fixes what each lookup must return. A missing id ends the lookups at once and is reported
 * by its resource name.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityMindEvaluationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADView b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final WebView l;

  /**
   * Only bind calls this, after all eleven lookups returned non-null, so no field is left null.
   */
  private ActivityMindEvaluationResultBinding(@NonNull LinearLayout rootView, @NonNull ADView b, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull RecyclerView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull View j, @NonNull View k, @NonNull WebView l) {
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
  public static ActivityMindEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent while the inflater itself never attaches. When attachToParent
   * is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityMindEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_mind_evaluation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ViewIds.b through ViewIds.l in alphabetical order, each into the local of the same
   * letter, and stops at the first gap.
   */
  @NonNull
  public static ActivityMindEvaluationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.b;
      // Because findChildViewById is generic, the cast to ADView happens at this assignment, so a
      // view of another class under this id throws ClassCastException here.
      ADView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.f;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.l;
      WebView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind fails with ClassCastException when it is
      // handed a tree with any other top element.
      return new ActivityMindEvaluationResultBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l);
    }
    // Reached only by a break, and id still holds the last id looked up. For example, a tree
    // lacking both ViewIds.g and ViewIds.k reports g.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
