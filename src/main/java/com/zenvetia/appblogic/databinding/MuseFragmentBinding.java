/*
 * Binds the muse_fragment layout, a LinearLayout root holding a MagicIndicator and a ViewPager, to
 * typed fields. Both inflate overloads end in bind, which finds tab_layout and then vp below the
 * root. It throws a NullPointerException naming the first absent id and returns an instance only
 * when both exist.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.customtab.MagicIndicator;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds only the two view references; nothing here connects the indicator to the pager.
 */
public final class MuseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabLayout;

  /**
   * The ViewPager found under the id vp.
   */
  @NonNull
  public final ViewPager vp;

  private MuseFragmentBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tabLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.muse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout is checked first, so it is the id named when both are absent.
      id = ViewIds.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MuseFragmentBinding((LinearLayout) rootView, tabLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
