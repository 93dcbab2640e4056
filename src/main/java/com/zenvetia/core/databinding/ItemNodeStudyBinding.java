/*
 * Gives typed access to the eleven child views of item_node_study under its LinearLayout root.
 * They are two ImageViews, two LottieAnimationViews, a RatingBar, five TextViews and the
 * viewSelected View. inflate creates the layout, optionally attaches it to a parent, and passes
 * the root to bind. bind looks each child up in a fixed order and throws on the first one that is
 * absent. The constructor is private and called only from bind, so every instance comes from a
 * lookup in which all eleven views were found.
 */
package com.zenvetia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemNodeStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNodeCircle;

  @NonNull
  public final ImageView ivNodeLine;

  @NonNull
  public final LottieAnimationView lottieComplete;

  @NonNull
  public final LottieAnimationView lottieLine;

  @NonNull
  public final RatingBar ratingFrequency;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewSelected;

  /**
   * This only stores the views bind found; each argument has already been checked for null,
   * matching the NonNull fields.
   */
  private ItemNodeStudyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNodeCircle,
      @NonNull ImageView ivNodeLine, @NonNull LottieAnimationView lottieComplete,
      @NonNull LottieAnimationView lottieLine, @NonNull RatingBar ratingFrequency,
      @NonNull TextView tvFrequency, @NonNull TextView tvListen, @NonNull TextView tvNodeName,
      @NonNull TextView tvPractice, @NonNull TextView tvStatus, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivNodeCircle = ivNodeCircle;
    this.ivNodeLine = ivNodeLine;
    this.lottieComplete = lottieComplete;
    this.lottieLine = lottieLine;
    this.ratingFrequency = ratingFrequency;
    this.tvFrequency = tvFrequency;
    this.tvListen = tvListen;
    this.tvNodeName = tvNodeName;
    this.tvPractice = tvPractice;
    this.tvStatus = tvStatus;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied. The overload
    // taking a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_node_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeStudyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_node_circle;
      ImageView ivNodeCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeCircle == null) {
        break missingId;
      }

      id = ViewIds.iv_node_line;
      ImageView ivNodeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeLine == null) {
        break missingId;
      }

      id = ViewIds.lottie_complete;
      // Both Lottie fields are typed as LottieAnimationView, so the layout must declare that type,
      // or a subclass of it, under these ids.
      LottieAnimationView lottieComplete = ViewBindings.findChildViewById(rootView, id);
      if (lottieComplete == null) {
        break missingId;
      }

      id = ViewIds.lottie_line;
      LottieAnimationView lottieLine = ViewBindings.findChildViewById(rootView, id);
      if (lottieLine == null) {
        break missingId;
      }

      id = ViewIds.rating_frequency;
      // The assignment to a RatingBar throws ClassCastException if the view under this id is
      // another type.
      RatingBar ratingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ratingFrequency == null) {
        break missingId;
      }

      id = ViewIds.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = ViewIds.tv_listen;
      TextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = ViewIds.tv_node_name;
      TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = ViewIds.tv_practice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.view_selected;
      // This is the last lookup. A layout missing only view_selected still fails, even after the
      // ten other views were found.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemNodeStudyBinding((LinearLayout) rootView, ivNodeCircle, ivNodeLine,
          lottieComplete, lottieLine, ratingFrequency, tvFrequency, tvListen, tvNodeName,
          tvPractice, tvStatus, viewSelected);
    }
    // id still holds the lookup that failed, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
