/*
 * Inflates or binds the layout_audio_notification layout, whose root is a LinearLayout, after
 * checking that five children exist below it: four ImageViews and a TextView. inflateAttached
 * inflates the layout and hands it to bind. bind searches for iv_cover, iv_next, iv_play,
 * iv_previous and tv_title in that order and throws NullPointerException naming the first one
 * missing. getRoot gives callers the root view.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutAudioNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private LayoutAudioNotificationBinding(@NonNull LinearLayout root, @NonNull ImageView ivCover,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull TextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAudioNotificationBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it solely by the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.layout_audio_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. For example, a layout without iv_play passes
    // the iv_cover and iv_next checks, then reports iv_play.
    missingId: {
      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all five
      // children were found.
      return new LayoutAudioNotificationBinding((LinearLayout) rootView, ivCover, ivNext, ivPlay,
          ivPrevious, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
