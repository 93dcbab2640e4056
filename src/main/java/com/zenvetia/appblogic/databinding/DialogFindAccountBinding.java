/*
 * Gives typed access to the dialog_find_account tree, a LinearLayout with two Buttons and a
 * TextView. Callers get an instance from inflate or bind. inflate only creates the tree and
 * delegates, while bind does the id lookups and is the sole caller of the constructor.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for dialog_find_account: the result message and its two buttons.
 */
public final class DialogFindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final TextView tvMessage;

  /**
   * Runs only after bind has found btnBottom, btnTop and tvMessage, so none of the assigned
   * references is null.
   */
  private DialogFindAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnBottom, @NonNull Button btnTop, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout parameters but never attaches, so the return is
    // the dialog root. The explicit addView then attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_find_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindAccountBinding bind(@NonNull View rootView) {
    // The first missing child ends the block with id left on it, and that resource name goes
    // into the exception.
    int id;
    missingId: {
      id = ViewIds.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // Lookup order is btn_bottom, btn_top, tv_message, so a tree lacking both buttons reports
      // btn_bottom.
      id = ViewIds.btn_top;
      Button btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new DialogFindAccountBinding((LinearLayout) rootView, btnBottom, btnTop, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
