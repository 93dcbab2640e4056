/*
 * Wraps dialog_image_sharework_noclass, a LinearLayout with a close image and one text view.
 * inflate builds the tree and calls bind. bind finds the two children by ID, close first, and
 * returns a binding only when both exist. Otherwise it throws NullPointerException naming the
 * first missing ID.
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
 * View binding for dialog_image_sharework_noclass.
 */
public final class DialogImageShareworkNoclassBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareworkClose;

  @NonNull
  public final TextView shareworkGetClass;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private DialogImageShareworkNoclassBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareworkClose, @NonNull TextView shareworkGetClass) {
    this.rootView = rootView;
    this.shareworkClose = shareworkClose;
    this.shareworkGetClass = shareworkGetClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareworkNoclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareworkNoclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. The root is added by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_image_sharework_noclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareworkNoclassBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if btn_sharework_get_class is absent it holds that ID after the
    // break.
    int id;
    missingId: {
      id = ViewIds.btn_sharework_close;
      ImageView shareworkClose = ViewBindings.findChildViewById(rootView, id);
      if (shareworkClose == null) {
        break missingId;
      }

      id = ViewIds.btn_sharework_get_class;
      TextView shareworkGetClass = ViewBindings.findChildViewById(rootView, id);
      if (shareworkGetClass == null) {
        break missingId;
      }

      return new DialogImageShareworkNoclassBinding((LinearLayout) rootView, shareworkClose, shareworkGetClass);
    }
    // Runs only after a break, turning the ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
