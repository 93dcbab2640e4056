/*
 * Gives typed access to the learn screen layout: an included subscribe section wrapped in its own
 * binding, a completion row, a MagicIndicator tab strip and a ViewPager. bind finds the included
 * section first and binds it through LearnSubscribeLayoutBinding before the other lookups. It then
 * resolves the completion row, tabs and pager, and builds the object only when all are found. The
 * inflate overloads end in the same bind.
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
 * Binds learn_fragment.
 */
public final class LearnFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a view, built from the included section's root.
   */
  @NonNull
  public final LearnSubscribeLayoutBinding learnSubscribeLayout;

  @NonNull
  public final LinearLayout learnCompletionLlyt;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private LearnFragmentBinding(@NonNull LinearLayout rootView, @NonNull LearnSubscribeLayoutBinding learnSubscribeLayout, @NonNull LinearLayout learnCompletionLlyt, @NonNull MagicIndicator tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.learnSubscribeLayout = learnSubscribeLayout;
    this.learnCompletionLlyt = learnCompletionLlyt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.learn_subscribe_layout;
      // Looked up as a plain View, since only its id is checked here; its type is left to the
      // nested binding's bind.
      View learnSubscribeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (learnSubscribeLayoutView == null) {
        break missingId;
      }
      // Bound as soon as it is found and ahead of the remaining lookups, so whatever that call
      // raises comes before any missing-view error for the ids below.
      LearnSubscribeLayoutBinding learnSubscribeLayout = LearnSubscribeLayoutBinding.bind(learnSubscribeLayoutView);

      id = ViewIds.learn_completion_llyt;
      LinearLayout learnCompletionLlyt = ViewBindings.findChildViewById(rootView, id);
      if (learnCompletionLlyt == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the pager and tab strip are handed over without
      // being linked to each other.
      return new LearnFragmentBinding((LinearLayout) rootView, learnSubscribeLayout, learnCompletionLlyt, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
