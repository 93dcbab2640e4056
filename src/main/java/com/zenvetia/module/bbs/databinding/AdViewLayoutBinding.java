/*
 * Binds the ad layout, whose root is a ConstraintLayout holding a Banner and two
 * RectangleIndicator views, and exposes those three children. Both inflate overloads inflate the
 * layout detached, attach it to parent when asked, and then call bind. bind requires banner,
 * indicator_one and indicator_two in that order and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class AdViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicatorOne;

  @NonNull
  public final RectangleIndicator indicatorTwo;

  /**
   * rootView and root are the same ConstraintLayout, because bind passes the cast root view for
   * both. Only rootView is kept.
   */
  private AdViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull Banner banner, @NonNull RectangleIndicator indicatorOne,
      @NonNull RectangleIndicator indicatorTwo) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ad_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.indicator_one;
      RectangleIndicator indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = ViewIds.indicator_two;
      RectangleIndicator indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      return new AdViewLayoutBinding((ConstraintLayout) rootView, root, banner, indicatorOne,
          indicatorTwo);
    }
    // id holds the ID of the view that was not found, and its resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
