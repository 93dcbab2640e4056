/*
 * Gives typed access to the single ad view inside banner_home_prime, whose root is a FrameLayout.
 * inflate creates the view tree and bind resolves the ad_view child. When that child is absent,
 * bind throws a NullPointerException carrying the id's resource name instead of returning a
 * binding.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Holds the views of banner_home_prime: the ad banner at the top of the curated feed.
 */
public final class BannerHomePrimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ADView adView;

  private BannerHomePrimeBinding(@NonNull FrameLayout rootView, @NonNull ADView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHomePrimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerHomePrimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params, and attachToParent then
    // calls addView, so that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.banner_home_prime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerHomePrimeBinding bind(@NonNull View rootView) {
    int id;
    // With only one child, this labeled block exits early just when ad_view is not found.
    missingId: {
      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new BannerHomePrimeBinding((FrameLayout) rootView, adView);
    }
    // The id set just before the failed lookup is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
