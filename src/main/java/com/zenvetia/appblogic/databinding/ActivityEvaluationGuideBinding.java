/*
 * Wraps the evaluation-guide layout: a root LinearLayout and eleven child views found by id, typed
 * as plain View, TextView, RecyclerView or SimpleDraweeView. inflate builds the tree, attaches it
 * only on request, and hands the root to bind. bind resolves the eleven ids in field order and
 * throws on the first absent one. Only a full set of lookups produces an instance, so every field
 * is non-null.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityEvaluationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields appear in the same order that bind looks them up, which is also the constructor's
   * parameter order.
   */
  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final SimpleDraweeView e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final View k;

  @NonNull
  public final TextView l;

  /**
   * Private; bind is the only caller, and it passes views already checked against null.
   */
  private ActivityEvaluationGuideBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull View c, @NonNull View d, @NonNull SimpleDraweeView e, @NonNull View f, @NonNull View g, @NonNull RecyclerView h, @NonNull TextView i, @NonNull TextView j, @NonNull View k, @NonNull TextView l) {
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
  public static ActivityEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind searches; parent
    // only supplies layout params here.
    View root = inflater.inflate(LayoutIds.activity_evaluation_guide, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Each lookup searches the root's descendants; the first miss ends the block, so if the ids
      // c and k were both absent, only c would be named.
      id = ViewIds.b;
      View b = ViewBindings.findChildViewById(rootView, id);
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
      // The typed lookup throws ClassCastException if the view with this id is not of the declared
      // type; the same holds for the RecyclerView and TextView lookups.
      SimpleDraweeView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.h;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityEvaluationGuideBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l);
    }
    // Names the first missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
