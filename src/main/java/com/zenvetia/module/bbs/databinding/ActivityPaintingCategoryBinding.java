/*
 * Binds activity_painting_category, a LinearLayout root holding a search bar row, a TabLayout and
 * a ViewPager. The inflate overloads produce the view tree and pass it to bind. bind finds the
 * three children in order and constructs the binding only when all are present; otherwise it
 * throws with the first missing ID's resource name.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for activity_painting_category.
 */
public final class ActivityPaintingCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityPaintingCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the inflater return the layout root that bind needs, while still letting
    // a non-null parent shape its layout params. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_painting_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintingCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id left at its value, skipping the later lookups.
    missingId: {
      id = ViewIds.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a LinearLayout.
      return new ActivityPaintingCategoryBinding((LinearLayout) rootView, searchBar, tabLayout, viewPager);
    }
    // For example, a layout lacking search_bar fails on the first lookup, and the message names
    // search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
