/*
 * Binds the act_send_img_warn layout, a LinearLayout root that holds a warning text and a close
 * image. Inflation always goes through bind, which requires both children and throws with the
 * resource name of the first one missing.
 */
package com.zenvetia.module.bbs.databinding;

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
 * Binds act_send_img_warn.
 */
public final class ActSendImgWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warnText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private ActSendImgWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView warnText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.warnText = warnText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSendImgWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendImgWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the root view, not the parent. The parent, if
    // given, only shapes the layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.act_send_img_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendImgWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.warn_text;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new ActSendImgWarnBinding((LinearLayout) rootView, warnText, closeButton);
    }
    // Reached only through break. id names the lookup that failed, for example
    // ViewIds.close_button when just the close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
