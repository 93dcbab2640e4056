/*
 * Gives typed access to the voice floating window layout: a drawee cover, a play-state image view
 * and a close image view. It follows the same shape as the muse floating window binding but uses
 * different ids, iv_cover, iv_play_state and iv_close, looked up in that order. bind builds the
 * object only when all three are present, and the inflate overloads feed their root to bind.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LayoutVoiceFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivClose;

  private LayoutVoiceFloatingWindowBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivCover, @NonNull ImageView ivPlayState, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayState = ivPlayState;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; callers add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_voice_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceFloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_cover;
      // iv_cover must resolve to a SimpleDraweeView; a plain ImageView with this id would fail the
      // cast on this assignment.
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new LayoutVoiceFloatingWindowBinding((LinearLayout) rootView, ivCover, ivPlayState, ivClose);
    }
    // id still holds the last id tried, which is the first missing one, since the break skips
    // every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
