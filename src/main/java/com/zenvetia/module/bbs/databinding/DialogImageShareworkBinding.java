/*
 * Wraps dialog_image_sharework, a LinearLayout with a close image, a RecyclerView list and a
 * confirm text view. inflate builds the tree and delegates to bind. bind finds the three children
 * by ID in a fixed order and builds the binding only if all exist, and otherwise throws
 * NullPointerException naming the first missing ID. bind does not set an adapter or layout manager
 * on shareworkList, so that is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for dialog_image_sharework.
 */
public final class DialogImageShareworkBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareworkClose;

  @NonNull
  public final RecyclerView shareworkList;

  @NonNull
  public final TextView shareworkConfirm;

  /**
   * Only bind calls this, and only after the three lookups have all returned views.
   */
  private DialogImageShareworkBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareworkClose, @NonNull RecyclerView shareworkList, @NonNull TextView shareworkConfirm) {
    this.rootView = rootView;
    this.shareworkClose = shareworkClose;
    this.shareworkList = shareworkList;
    this.shareworkConfirm = shareworkConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The root is attached here when attachToParent is
    // true, and a null parent in that case makes addView throw.
    View root = inflater.inflate(LayoutIds.dialog_image_sharework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareworkBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it tells which view was absent:
    // btn_sharework_confirm if the first two were found and the third was not.
    int id;
    missingId: {
      id = ViewIds.btn_sharework_close;
      ImageView shareworkClose = ViewBindings.findChildViewById(rootView, id);
      if (shareworkClose == null) {
        break missingId;
      }

      id = ViewIds.rv_sharework;
      RecyclerView shareworkList = ViewBindings.findChildViewById(rootView, id);
      if (shareworkList == null) {
        break missingId;
      }

      id = ViewIds.btn_sharework_confirm;
      TextView shareworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (shareworkConfirm == null) {
        break missingId;
      }

      return new DialogImageShareworkBinding((LinearLayout) rootView, shareworkClose, shareworkList, shareworkConfirm);
    }
    // Reached only by a break. The resource name makes the thrown message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
