/*
 * Holds the discovery home screen's root, the binding of its included header and its ViewPager2.
 * bind locates the header's root, binds the header layout onto it, then finds the pager. The first
 * missing id ends in a NullPointerException that names it.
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
import androidx.viewpager2.widget.ViewPager2;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of fragment_home_discovery: the tab header and the two-page pager.
 */
public final class FragmentHomeDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included header layout rather than a view; the header's own views are reached
   * through it.
   */
  @NonNull
  public final HeaderHomeDiscoveryBinding header;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderHomeDiscoveryBinding header, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but added only on request, and attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the pager is looked up, so any exception from the header's own
      // bind propagates before the pager is checked.
      HeaderHomeDiscoveryBinding binding_header = HeaderHomeDiscoveryBinding.bind(header);
      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a LinearLayout, because of this cast.
      return new FragmentHomeDiscoveryBinding((LinearLayout) rootView, binding_header, viewPager);
    }
    // id still holds the last lookup attempted, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
