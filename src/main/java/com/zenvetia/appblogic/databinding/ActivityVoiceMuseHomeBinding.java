/*
 * Wraps an inflated activity_voice_muse_home hierarchy in an object with typed references to its
 * back image, tab indicator, pager and the nested floating-window binding. Both inflate overloads
 * end in bind. bind looks each view up once by id and throws NullPointerException if one is
 * absent. A returned instance therefore always has all four public references set, and none of
 * them can change afterwards.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.appblogic.databinding.LayoutVoiceFloatingWindowBinding;
import com.zenvetia.calligraphy.customtab.MagicIndicator;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityVoiceMuseHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1Back;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final LayoutVoiceFloatingWindowBinding floatingWindow;

  /**
   * Private so that every instance goes through bind, which has already checked each argument for
   * null.
   */
  private ActivityVoiceMuseHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1Back, @NonNull MagicIndicator tabLayout, @NonNull ViewPager vp, @NonNull LayoutVoiceFloatingWindowBinding floatingWindow) {
    this.rootView = rootView;
    this.iv1Back = iv1Back;
    this.tabLayout = tabLayout;
    this.vp = vp;
    this.floatingWindow = floatingWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build params from, so the layout's
    // root-level layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(LayoutIds.activity_voice_muse_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv1_back;
      ImageView iv1Back = ViewBindings.findChildViewById(rootView, id);
      if (iv1Back == null) {
        break missingId;
      }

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

      id = ViewIds.floating_window;
      View floatingWindowView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowView == null) {
        break missingId;
      }
      LayoutVoiceFloatingWindowBinding floatingWindow = LayoutVoiceFloatingWindowBinding.bind(floatingWindowView);

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new ActivityVoiceMuseHomeBinding((LinearLayout) rootView, iv1Back, tabLayout, vp, floatingWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
