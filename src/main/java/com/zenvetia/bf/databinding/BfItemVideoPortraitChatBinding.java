/*
 * Binds one portrait chat row, a LinearLayout root holding four child views stored under the
 * single-letter fields. Both inflate methods create the layout and pass it to bind, which looks
 * the children up by chat_avatar, chat_text, chat_gift and chat_clock_in in that order. The first
 * ID not found ends bind with an exception, so a returned row always has all four fields filled.
 */
package com.zenvetia.bf.databinding;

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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * A chat row (fields keep the one-letter names the holders read: b avatar, c text, d gift mark, e clock-in button).
 */
public final class BfItemVideoPortraitChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the SimpleDraweeView found under ID chat_avatar.
   */
  @NonNull
  public final SimpleDraweeView b;

  /**
   * Filled from the TextView found under ID chat_text.
   */
  @NonNull
  public final TextView c;

  /**
   * Filled from the ImageView found under ID chat_gift.
   */
  @NonNull
  public final ImageView d;

  /**
   * Filled from the TextView found under ID chat_clock_in.
   */
  @NonNull
  public final TextView e;

  private BfItemVideoPortraitChatBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView b, @NonNull TextView c, @NonNull ImageView d, @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfItemVideoPortraitChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfItemVideoPortraitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView below does, and
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.bf_item_video_portrait_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfItemVideoPortraitChatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the ID that failed; if
    // chat_gift and chat_clock_in are both absent, the message names chat_gift.
    missingId: {
      id = ViewIds.chat_avatar;
      SimpleDraweeView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.chat_text;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.chat_gift;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.chat_clock_in;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a LinearLayout.
      return new BfItemVideoPortraitChatBinding((LinearLayout) rootView, b, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
