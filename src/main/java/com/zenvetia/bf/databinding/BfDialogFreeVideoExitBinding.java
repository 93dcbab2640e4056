/*
 * Binds the bf_dialog_free_video_exit layout, a LinearLayout root with three TextViews: tvTips,
 * btnClose and btnContinueLearn. Callers inflate it or pass an existing tree to bind. bind finds
 * the children in that order and only then builds the holder.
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
 * View binding for layout bf_dialog_free_video_exit.
 */
public final class BfDialogFreeVideoExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnContinueLearn;

  private BfDialogFreeVideoExitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull TextView btnClose, @NonNull TextView btnContinueLearn) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.btnClose = btnClose;
    this.btnContinueLearn = btnContinueLearn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfDialogFreeVideoExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes yield no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfDialogFreeVideoExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bf_dialog_free_video_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfDialogFreeVideoExitBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID survives the break.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so a rootView that is not a ViewGroup fails
      // this first lookup and the error names tv_tips.
      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_continue_learn;
      TextView btnContinueLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueLearn == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new BfDialogFreeVideoExitBinding((LinearLayout) rootView, tvTips, btnClose, btnContinueLearn);
    }
    // For instance, a missing btn_continue_learn leaves id at that constant, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
