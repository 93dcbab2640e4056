/*
 * Holds typed references to the views of learn_taday_live_course_item_big under a LinearLayout
 * root. These are text views for label, brand name, class name, start time and countdown, a
 * SimpleDraweeView for the avatar, a LinearLayout and a Lottie animation for the living state, and
 * a TextView under layout_ended. inflate passes the new root to bind, which looks up those nine
 * children in field order and throws naming the first missing id. A returned binding therefore has
 * every field set; choosing which of the living and ended views to show is not done here.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_taday_live_course_item_big.
 */
public final class LearnTadayLiveCourseItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  /**
   * Fresco's SimpleDraweeView, so the view under iv_avatar must be of that class or a subclass, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final LinearLayout layoutLiving;

  /**
   * Looked up from rootView directly, not through layoutLiving, since findChildViewById searches
   * rootView's whole subtree.
   */
  @NonNull
  public final LottieAnimationView livingAnimView;

  /**
   * Despite the layout prefix in its id, the view under layout_ended is bound as a TextView.
   * Changing it to a container in the XML means changing this field's type and the cast in bind as
   * well.
   */
  @NonNull
  public final TextView layoutEnded;

  /**
   * Private; reached only from bind, with arguments in the same order as the fields.
   */
  private LearnTadayLiveCourseItemBigBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel, @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvBrandName, @NonNull TextView tvClassName, @NonNull TextView tvStartTime, @NonNull TextView tvCountdown, @NonNull LinearLayout layoutLiving, @NonNull LottieAnimationView livingAnimView, @NonNull TextView layoutEnded) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.ivAvatar = ivAvatar;
    this.tvBrandName = tvBrandName;
    this.tvClassName = tvClassName;
    this.tvStartTime = tvStartTime;
    this.tvCountdown = tvCountdown;
    this.layoutLiving = layoutLiving;
    this.livingAnimView = livingAnimView;
    this.layoutEnded = layoutEnded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnTadayLiveCourseItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand with parent.addView when attachToParent is true, so parent must
   * be non-null then.
   */
  @NonNull
  public static LearnTadayLiveCourseItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_taday_live_course_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. For example, if both tv_countdown and layout_ended are absent, the
   * message names tv_countdown, because the block is left at the first failure.
   */
  @NonNull
  public static LearnTadayLiveCourseItemBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = ViewIds.layout_living;
      LinearLayout layoutLiving = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiving == null) {
        break missingId;
      }

      id = ViewIds.living_anim_view;
      LottieAnimationView livingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (livingAnimView == null) {
        break missingId;
      }

      id = ViewIds.layout_ended;
      TextView layoutEnded = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnded == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with ClassCastException,
      // even after all nine lookups succeeded.
      return new LearnTadayLiveCourseItemBigBinding((LinearLayout) rootView, tvLabel, ivAvatar, tvBrandName, tvClassName, tvStartTime, tvCountdown, layoutLiving, livingAnimView, layoutEnded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
