/*
 * Inflates the activity_audio_player layout and holds its LinearLayout root plus ten child views:
 * four ImageViews, four TextViews, a SimpleDraweeView and a SeekBar. inflate creates the tree and
 * calls bind, which looks up each id in the order j, c, h, f, k, b, e, d, i, g. bind throws a
 * NullPointerException naming the first id it cannot find. Every field has the same name as the id
 * it is looked up by.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView j;

  @NonNull
  public final SimpleDraweeView c;

  @NonNull
  public final TextView h;

  @NonNull
  public final SeekBar f;

  @NonNull
  public final TextView k;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView g;

  private ActivityAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView j, @NonNull SimpleDraweeView c, @NonNull TextView h, @NonNull SeekBar f, @NonNull TextView k, @NonNull ImageView b, @NonNull ImageView e, @NonNull ImageView d, @NonNull TextView i, @NonNull TextView g) {
    this.rootView = rootView;
    this.j = j;
    this.c = c;
    this.h = h;
    this.f = f;
    this.k = k;
    this.b = b;
    this.e = e;
    this.d = d;
    this.i = i;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching is done by the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup order, not alphabetical order, decides which id is reported: if both c and b
      // are missing, the message names c.
      id = ViewIds.j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.c;
      SimpleDraweeView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.f;
      SeekBar f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The arguments follow the field declaration order. Several parameters share a type, four
      // ImageViews and four TextViews, so swapping two of them would still compile and would
      // quietly assign the wrong views.
      return new ActivityAudioPlayerBinding((LinearLayout) rootView, j, c, h, f, k, b, e, d, i, g);
    }
    // id still holds the id whose lookup failed, because every failure leaves the block through
    // the break right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
