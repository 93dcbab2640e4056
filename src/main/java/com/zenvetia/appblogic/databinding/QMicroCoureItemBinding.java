/*
 * Inflates q_micro_coure_item and keeps a SimpleDraweeView and two TextViews from inside its
 * LinearLayout root. Either inflate overload leads to a detached inflate, an optional addView on
 * the parent and then bind, which resolves iv_img, tv_title and tv_play_count in that order. The
 * first unresolved id becomes the message of a NullPointerException. When all three resolve, the
 * private constructor stores them with the cast root.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds q_micro_coure_item.
 */
public final class QMicroCoureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPlayCount;

  private QMicroCoureItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivImg, @NonNull TextView tvTitle, @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QMicroCoureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QMicroCoureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout attributes are read against it, but
    // attachToRoot stays false; attaching happens in the next step.
    View root = inflater.inflate(LayoutIds.q_micro_coure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QMicroCoureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // If the root of the inflated view is not a LinearLayout, this cast throws
      // ClassCastException even though the children were already found.
      return new QMicroCoureItemBinding((LinearLayout) rootView, ivImg, tvTitle, tvPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
