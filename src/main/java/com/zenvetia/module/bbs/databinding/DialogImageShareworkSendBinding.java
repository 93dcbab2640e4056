/*
 * Wraps dialog_image_sharework_send, a LinearLayout with a close image, an embedded item layout, a
 * change text view, a text input and a submit text view. inflate builds the tree and calls bind.
 * bind finds the five children by ID in order and wraps the embedded item's root in its own
 * ItemImageShareworkBinding, so callers reach the item's inner views through shareworkItem. Only
 * when every lookup succeeds is the binding built. Otherwise bind throws NullPointerException
 * naming the first missing ID.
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
 * View binding for dialog_image_sharework_send.
 */
public final class DialogImageShareworkSendBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareworkClose;

  /**
   * A nested binding instead of a single view. Its inner views are reached through this object,
   * which is built over the embedded item's root.
   */
  @NonNull
  public final ItemImageShareworkBinding shareworkItem;

  @NonNull
  public final TextView shareworkChange;

  @NonNull
  public final EditText shareworkContent;

  @NonNull
  public final TextView shareworkSubmit;

  private DialogImageShareworkSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareworkClose, @NonNull ItemImageShareworkBinding shareworkItem, @NonNull TextView shareworkChange, @NonNull EditText shareworkContent, @NonNull TextView shareworkSubmit) {
    this.rootView = rootView;
    this.shareworkClose = shareworkClose;
    this.shareworkItem = shareworkItem;
    this.shareworkChange = shareworkChange;
    this.shareworkContent = shareworkContent;
    this.shareworkSubmit = shareworkSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareworkSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareworkSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The root is attached here when
    // attachToParent is true, and a null parent then makes addView throw.
    View root = inflater.inflate(LayoutIds.dialog_image_sharework_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareworkSendBinding bind(@NonNull View rootView) {
    // Records the ID before each lookup, so a break leaves the missing view's ID for the message.
    int id;
    missingId: {
      id = ViewIds.btn_sharework_close;
      ImageView shareworkClose = ViewBindings.findChildViewById(rootView, id);
      if (shareworkClose == null) {
        break missingId;
      }

      id = ViewIds.layout_sharework_item;
      // Fetched as a plain View because only its presence is checked here. Its typed inner views
      // come from the nested bind below.
      View shareworkItemView = ViewBindings.findChildViewById(rootView, id);
      if (shareworkItemView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups. If one of them then fails, the
      // nested binding has already been built and is dropped with the exception.
      ItemImageShareworkBinding shareworkItem = ItemImageShareworkBinding.bind(shareworkItemView);

      id = ViewIds.btn_sharework_change;
      TextView shareworkChange = ViewBindings.findChildViewById(rootView, id);
      if (shareworkChange == null) {
        break missingId;
      }

      id = ViewIds.et_sharework_content;
      EditText shareworkContent = ViewBindings.findChildViewById(rootView, id);
      if (shareworkContent == null) {
        break missingId;
      }

      id = ViewIds.btn_sharework_submit;
      TextView shareworkSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shareworkSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new DialogImageShareworkSendBinding((LinearLayout) rootView, shareworkClose, shareworkItem, shareworkChange, shareworkContent, shareworkSubmit);
    }
    // Runs only after a break, resolving the ID to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
