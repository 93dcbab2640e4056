/*
 * Wraps dialog_image_sharetopic, a LinearLayout with a close image, a text input and a submit text
 * view. inflate produces the tree and delegates to bind. bind looks up the three children by ID,
 * in the order close, input, submit. It builds the binding only when every lookup succeeds, and
 * otherwise throws NullPointerException naming the first absent ID. The fields are final, so a
 * binding always refers to the tree it was built from.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * View binding for dialog_image_sharetopic.
 */
public final class DialogImageSharetopicBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different top element throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText shareworkContent;

  @NonNull
  public final TextView submitButton;

  /**
   * Private: bind is the only caller, and it calls only after all three views were found.
   */
  private DialogImageSharetopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull EditText shareworkContent, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shareworkContent = shareworkContent;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSharetopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSharetopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when attachToParent is true. In that
    // case parent must not be null, or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_image_sharetopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSharetopicBinding bind(@NonNull View rootView) {
    // Carries the ID being looked up, so the code after the block knows which view was missing.
    int id;
    missingId: {
      id = ViewIds.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.et_sharework_content;
      EditText shareworkContent = ViewBindings.findChildViewById(rootView, id);
      if (shareworkContent == null) {
        break missingId;
      }

      id = ViewIds.btn_submit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogImageSharetopicBinding((LinearLayout) rootView, closeButton, shareworkContent, submitButton);
    }
    // Resource names read better than raw integers in the failure message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
