/*
 * Wraps the activity_cook_recommend layout in typed view references under a LinearLayout root: an
 * ImageView, two TextViews, a ChoiceDateView, three plain Views, a TabLayout and a ViewPager. Both
 * inflate overloads build the tree and hand it to bind. bind looks up nine ids in declaration
 * order and stops at the first one that finds no view, throwing NullPointerException with that
 * id's resource name. The fields are final and set once in the private constructor, so an instance
 * always carries every view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook.ChoiceDateView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityCookRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView g;

  @NonNull
  public final ChoiceDateView c;

  @NonNull
  public final View e;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final TabLayout f;

  @NonNull
  public final ViewPager l;

  @NonNull
  public final TextView h;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check.
   */
  private ActivityCookRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull TextView g, @NonNull ChoiceDateView c, @NonNull View e, @NonNull View i, @NonNull View j, @NonNull TabLayout f, @NonNull ViewPager l, @NonNull TextView h) {
    this.rootView = rootView;
    this.b = b;
    this.g = g;
    this.c = c;
    this.e = e;
    this.i = i;
    this.j = j;
    this.f = f;
    this.l = l;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout params from a container are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_cook_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCookRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so after a break id names exactly the view that
    // failed. For example, a missing ViewIds.f leaves id at ViewIds.f even though b, g, c, e, i
    // and j were already found.
    missingId: {
      id = ViewIds.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.c;
      // ChoiceDateView comes through the same generic lookup. If the view under this id has a
      // different class, the assignment fails at runtime with ClassCastException rather than
      // returning null.
      ChoiceDateView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.f;
      TabLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.l;
      ViewPager l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = ViewIds.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      return new ActivityCookRecommendBinding((LinearLayout) rootView, b, g, c, e, i, j, f, l, h);
    }
    // Reached only through a break, because the block itself always ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
