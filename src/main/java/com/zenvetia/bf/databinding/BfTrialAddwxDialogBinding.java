/*
 * Binds the trial dialog: a LinearLayout root with a close image, a text button, a Banner and its
 * IndicatorView from the pager2banner library. inflate creates the layout and passes it to bind,
 * which finds bf_trial_close, bf_trial_open_wechat, bf_trial_banner and bf_trial_indicator in that
 * order. The first ID not found ends bind with an exception, so a returned holder has all four
 * views.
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
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_trial_addwx_dialog.
 */
public final class BfTrialAddwxDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bfTrialClose;

  @NonNull
  public final TextView bfTrialOpenWechat;

  /**
   * The Banner found under ID bf_trial_banner; this binding only stores it and sets nothing on it.
   */
  @NonNull
  public final Banner bfTrialBanner;

  /**
   * The IndicatorView found under ID bf_trial_indicator; this binding does not link it to
   * bfTrialBanner.
   */
  @NonNull
  public final IndicatorView bfTrialIndicator;

  private BfTrialAddwxDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bfTrialClose, @NonNull TextView bfTrialOpenWechat, @NonNull Banner bfTrialBanner, @NonNull IndicatorView bfTrialIndicator) {
    this.rootView = rootView;
    this.bfTrialClose = bfTrialClose;
    this.bfTrialOpenWechat = bfTrialOpenWechat;
    this.bfTrialBanner = bfTrialBanner;
    this.bfTrialIndicator = bfTrialIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfTrialAddwxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfTrialAddwxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the root is added at most once, by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.bf_trial_addwx_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfTrialAddwxDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first ID that was not found.
    missingId: {
      id = ViewIds.bf_trial_close;
      ImageView bfTrialClose = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialClose == null) {
        break missingId;
      }

      id = ViewIds.bf_trial_open_wechat;
      TextView bfTrialOpenWechat = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialOpenWechat == null) {
        break missingId;
      }

      // The result is cast to Banner at this assignment, so a view of another class under
      // bf_trial_banner throws a ClassCastException, not the missing-view error.
      id = ViewIds.bf_trial_banner;
      Banner bfTrialBanner = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialBanner == null) {
        break missingId;
      }

      id = ViewIds.bf_trial_indicator;
      IndicatorView bfTrialIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialIndicator == null) {
        break missingId;
      }

      // Throws a ClassCastException if the dialog's root is not a LinearLayout.
      return new BfTrialAddwxDialogBinding((LinearLayout) rootView, bfTrialClose, bfTrialOpenWechat, bfTrialBanner, bfTrialIndicator);
    }
    // Only reached through a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
