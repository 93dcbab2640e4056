/*
 * Gives typed access to voice_item, a FrameLayout root holding two SimpleDraweeViews and two
 * TextViews. Instances come from bind, called either directly on an inflated view or through the
 * inflate overloads. Those overloads inflate the layout detached, attach it to the parent if the
 * flag is set and then call bind. bind resolves background_image, cover_image, title_text and
 * listen_count_text in that order and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class VoiceItemBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a LinearLayout, so getRoot returns that type and bind casts the
   * root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView backgroundImage;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView listenCountText;

  private VoiceItemBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView backgroundImage, @NonNull SimpleDraweeView coverImage, @NonNull TextView titleText, @NonNull TextView listenCountText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.listenCountText = listenCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.background_image;
      SimpleDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listen_count_text;
      TextView listenCountText = ViewBindings.findChildViewById(rootView, id);
      if (listenCountText == null) {
        break missingId;
      }

      // All four children were found; the cast to FrameLayout throws ClassCastException if the
      // layout's root is another type.
      return new VoiceItemBinding((FrameLayout) rootView, backgroundImage, coverImage, titleText, listenCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
