/*
 * Binds item_fv_other_video_card: a LinearLayout root with a TextView under title and a second
 * TextView under the_length. Construction always passes through bind, which throws on the first of
 * the two ids it cannot find.
 */
package com.zenvetia.course.databinding;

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


/**
 * Binds item_fv_other_video_card.
 */
public final class ItemFvOtherVideoCardBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind and the getRoot return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView theLength;

  private ItemFvOtherVideoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView theLength) {
    this.rootView = rootView;
    this.title = title;
    this.theLength = theLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFvOtherVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFvOtherVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_fv_other_video_card, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFvOtherVideoCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when both views are missing. title is checked
    // first, so its name appears in the message.
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.the_length;
      TextView theLength = ViewBindings.findChildViewById(rootView, id);
      if (theLength == null) {
        break missingId;
      }

      return new ItemFvOtherVideoCardBinding((LinearLayout) rootView, title, theLength);
    }
    // Yields the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
