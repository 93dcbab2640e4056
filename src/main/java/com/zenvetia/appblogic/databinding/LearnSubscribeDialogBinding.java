/*
 * Binds the learn_subscribe_dialog layout: a LinearLayout root holding a close image, a BannerV, a
 * LinearLayout under subscribe_indicator and a subscribe text view. inflate passes the new root to
 * bind, which finds those four children in order and throws a NullPointerException naming the
 * first absent one. A binding, once returned, therefore has every field set.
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

import com.zenvetia.calligraphy.base.banner.BannerV;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_subscribe_dialog.
 */
public final class LearnSubscribeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as BannerV, so the view under subscribe_banner must be that class or a subclass.
   * Otherwise the assignment of findChildViewById's generic result throws ClassCastException.
   */
  @NonNull
  public final BannerV subscribeBanner;

  /**
   * Only this container is bound; any children it has or later receives are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout subscribeIndicator;

  @NonNull
  public final TextView btnSubscribe;

  private LearnSubscribeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull BannerV subscribeBanner, @NonNull LinearLayout subscribeIndicator, @NonNull TextView btnSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.subscribeBanner = subscribeBanner;
    this.subscribeIndicator = subscribeIndicator;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added by hand with
   * parent.addView.
   */
  @NonNull
  public static LearnSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.learn_subscribe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_close is also looked up by LearnSubscribeLayoutBinding. Each binding searches only its own
   * root's descendants, so neither picks up the other's view.
   */
  @NonNull
  public static LearnSubscribeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.subscribe_banner;
      BannerV subscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBanner == null) {
        break missingId;
      }

      id = ViewIds.subscribe_indicator;
      LinearLayout subscribeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIndicator == null) {
        break missingId;
      }

      id = ViewIds.btn_subscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      return new LearnSubscribeDialogBinding((LinearLayout) rootView, ivClose, subscribeBanner, subscribeIndicator, btnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
