/*
 * Wraps an inflated item_mall_more_detail tree and exposes its LinearLayout root and three
 * TextViews as final fields. Both inflate overloads end in bind, which looks up each required
 * child id in a fixed order. bind either builds the binding or throws, naming the first id it
 * could not find. Instances come only from bind through the private constructor, so every field is
 * non-null once a caller holds one.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemMallMoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView titleText;

  private ItemMallMoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView durationText, @NonNull TextView playCountText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.playCountText = playCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallMoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent is passed so the root gets layout
    // params from it, and attaching is done by hand below. With attachToParent true the parent
    // must be non-null, or addView is called on null.
    View root = inflater.inflate(LayoutIds.item_mall_more_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallMoreDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view. When
    // several views are absent, the lookup order decides which id is reported: duration_text
    // first, then play_count_text, then title_text.
    int id;
    missingId: {
      id = ViewIds.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.play_count_text;
      TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-id error.
      return new ItemMallMoreDetailBinding((LinearLayout) rootView, durationText, playCountText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
