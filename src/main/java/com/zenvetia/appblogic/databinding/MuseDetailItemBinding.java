/*
 * Binds the muse_detail_item layout, a LinearLayout row, to nine child views: six text views, two
 * image views and one plain View. Instances come from the two inflate overloads, which both
 * delegate to bind, or from bind on a root that already exists. bind walks the nine ids in field
 * order and throws on the first one not found, so a returned binding has every field set.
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

/**
 * Every field is public final and set once in the private constructor; the class holds no other
 * state.
 */
public final class MuseDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView tvDuration;

  /**
   * Typed only as View, so any view class under playing_indicator satisfies bind.
   */
  @NonNull
  public final View playingIndicator;

  /**
   * The argument order mirrors the lookup order in bind. Six parameters share the TextView type,
   * so swapping two of them would still compile.
   */
  private MuseDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indexText, @NonNull TextView tvNumber, @NonNull ImageView stateIcon, @NonNull ImageView ivPlayState, @NonNull TextView titleText, @NonNull TextView tvTitle, @NonNull TextView durationText, @NonNull TextView tvDuration, @NonNull View playingIndicator) {
    this.rootView = rootView;
    this.indexText = indexText;
    this.tvNumber = tvNumber;
    this.stateIcon = stateIcon;
    this.ivPlayState = ivPlayState;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.durationText = durationText;
    this.tvDuration = tvDuration;
    this.playingIndicator = playingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuseDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row's root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.muse_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine sequential checks. If tv_title and tv_duration are both absent, the break after
    // tv_title leaves id at tv_title, so only that name reaches the message.
    missingId: {
      id = ViewIds.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.state_icon;
      // If state_icon resolves to a view that is not an ImageView, this assignment throws
      // ClassCastException rather than the missing-view exception.
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.playing_indicator;
      View playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast requires a LinearLayout.
      return new MuseDetailItemBinding((LinearLayout) rootView, indexText, tvNumber, stateIcon, ivPlayState, titleText, tvTitle, durationText, tvDuration, playingIndicator);
    }
    // Runs only on a break; Resources.getResourceName throws Resources.NotFoundException instead
    // if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
