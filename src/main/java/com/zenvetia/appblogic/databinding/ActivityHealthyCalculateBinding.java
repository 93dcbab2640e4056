/*
 * Turns the activity_healthy_calculate layout into a holder of typed view references. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up six
 * required views below the root by id, one after another, and builds the holder only if every
 * lookup succeeds. The first lookup that finds nothing ends bind with a NullPointerException
 * naming that id's resource, so no caller ever gets a holder with a null field.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityHealthyCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout b;

  @NonNull
  public final View c;

  @NonNull
  public final SimpleDraweeView d;

  @NonNull
  public final ViewPager e;

  @NonNull
  public final RadioGroup f;

  @NonNull
  public final RecyclerView g;

  /**
   * Only bind calls this. The arguments are positional, so their order in bind must match this
   * parameter list.
   */
  private ActivityHealthyCalculateBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout b, @NonNull View c, @NonNull SimpleDraweeView d, @NonNull ViewPager e, @NonNull RadioGroup f, @NonNull RecyclerView g) {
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
  public static ActivityHealthyCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthyCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater give the root layout
    // parameters that suit that parent without adding it. Adding happens just below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_healthy_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthyCalculateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that found
    // nothing. If several views are absent, the earliest in this sequence is the one reported.
    missingId: {
      id = ViewIds.b;
      AppBarLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.d;
      SimpleDraweeView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.e;
      ViewPager e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.f;
      RadioGroup f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.g;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      return new ActivityHealthyCalculateBinding((LinearLayout) rootView, b, c, d, e, f, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
