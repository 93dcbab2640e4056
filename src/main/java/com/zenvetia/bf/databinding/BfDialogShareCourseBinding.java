/*
 * Binds the bf_dialog_share_course layout: a LinearLayout root holding three TextViews,
 * btnShareWechat, btnClose and btnGeneratePoster. inflate creates the tree, and bind finds the
 * three children in that order, building the holder only when all exist.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout bf_dialog_share_course.
 */
public final class BfDialogShareCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareWechat;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnGeneratePoster;

  private BfDialogShareCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShareWechat, @NonNull TextView btnClose, @NonNull TextView btnGeneratePoster) {
    this.rootView = rootView;
    this.btnShareWechat = btnShareWechat;
    this.btnClose = btnClose;
    this.btnGeneratePoster = btnGeneratePoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogShareCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root element's layout_ attributes give no
    // LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogShareCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.bf_dialog_share_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogShareCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_share_wechat;
      TextView btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      // btn_close is read as a TextView here, while the same constant is an ImageView in other
      // layouts, so each binding's type must follow its own layout.
      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_generate_poster;
      TextView btnGeneratePoster = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneratePoster == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new BfDialogShareCourseBinding((LinearLayout) rootView, btnShareWechat, btnClose, btnGeneratePoster);
    }
    // If btn_share_wechat is found but btn_close is not, id holds btn_close and the message names
    // it, and btn_generate_poster is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
