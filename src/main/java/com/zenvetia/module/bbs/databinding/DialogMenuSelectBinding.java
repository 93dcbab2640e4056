/*
 * Wraps dialog_menu_select, a LinearLayout holding a container LinearLayout and a cancel text
 * view. inflate builds the tree and calls bind. bind looks up both children by ID, container
 * first, and builds the binding only when both exist. Otherwise it throws NullPointerException
 * naming the first missing ID. bind adds nothing to menuContainer, so its entries come from
 * elsewhere.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binding for dialog_menu_select.
 */
public final class DialogMenuSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different top element fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout menuContainer;

  @NonNull
  public final android.widget.TextView cancelButton;

  /**
   * Private, so a binding exists only after both lookups have succeeded.
   */
  private DialogMenuSelectBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout menuContainer, @NonNull android.widget.TextView cancelButton) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added below only when attachToParent is true. A
    // null parent in that case makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_menu_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuSelectBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so the code after the block knows which view was absent.
    int id;
    missingId: {
      id = ViewIds.menu_container;
      android.widget.LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      android.widget.TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DialogMenuSelectBinding((android.widget.LinearLayout) rootView, menuContainer, cancelButton);
    }
    // Reached only through a break, for example with cancel_button when the container is present
    // but the cancel view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
