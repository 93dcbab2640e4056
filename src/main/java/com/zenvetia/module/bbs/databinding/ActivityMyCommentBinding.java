/*
 * Binds activity_my_comment, a LinearLayout root holding an included toolbar, a TabLayout and a
 * ViewPager. bind looks up the three children in order. The toolbar is found as a plain view and
 * then wrapped in its own ToolbarBinding, so callers reach its inner views through the toolbar
 * field. A missing child stops binding with an exception that names its ID.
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
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds activity_my_comment.
 */
public final class ActivityMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar layout, not a view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyCommentBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so the returned view is the layout root that bind expects. The
    // parent is added to by hand and must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      // Only the presence of the ID is checked here, so the view is taken untyped;
      // ToolbarBinding.bind then builds the nested binding from it.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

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

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityMyCommentBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
    }
    // id still holds the failed lookup, for example ViewIds.tab_layout if the toolbar was found
    // but the tabs were not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
