/*
 * Binds the trial-finish dialog's layout to typed fields. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up the QR image, the save text and the close
 * icon by id, then either returns a binding that holds all three or throws an exception naming the
 * first id it could not find. TrialFinishDialog inflates it with its container and reads the three
 * fields to show the picture and to wire its two buttons.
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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The end of a trial lesson: the teacher's QR code to save, and close.
 */
public final class BfTrialFinishDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView bfTrialQrcode;

  @NonNull
  public final TextView bfTrialSave;

  @NonNull
  public final ImageView bfTrialFinishClose;

  private BfTrialFinishDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView bfTrialQrcode, @NonNull TextView bfTrialSave, @NonNull ImageView bfTrialFinishClose) {
    this.rootView = rootView;
    this.bfTrialQrcode = bfTrialQrcode;
    this.bfTrialSave = bfTrialSave;
    this.bfTrialFinishClose = bfTrialFinishClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfTrialFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfTrialFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is left to
    // addView below, so bind always receives the inflated root. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(LayoutIds.bf_trial_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfTrialFinishDialogBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id just tried, and the message reports it. Lookups run in
    // field order, so if both save and close are missing, the message names bf_trial_save.
    missingId: {
      id = ViewIds.bf_trial_qrcode;
      SimpleDraweeView bfTrialQrcode = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialQrcode == null) {
        break missingId;
      }

      id = ViewIds.bf_trial_save;
      TextView bfTrialSave = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialSave == null) {
        break missingId;
      }

      id = ViewIds.bf_trial_finish_close;
      ImageView bfTrialFinishClose = ViewBindings.findChildViewById(rootView, id);
      if (bfTrialFinishClose == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, the type getRoot returns; any other root type
      // makes this cast throw ClassCastException.
      return new BfTrialFinishDialogBinding((LinearLayout) rootView, bfTrialQrcode, bfTrialSave, bfTrialFinishClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
