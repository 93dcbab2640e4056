/*
 * Gives typed access to llContainer and tvCancel inside the LinearLayout root of
 * dialog_action_sheet. The inflate overloads build the layout and pass the root to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.zenvetia.core.databinding;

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

public final class DialogActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  private DialogActionSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens on the next line, so bind always receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.dialog_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so a layout lacking both views reports ll_container.
      id = ViewIds.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded, and the cast requires a LinearLayout
      // root.
      return new DialogActionSheetBinding((LinearLayout) rootView, llContainer, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
