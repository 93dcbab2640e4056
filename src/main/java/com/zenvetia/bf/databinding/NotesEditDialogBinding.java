/*
 * Binds the notes-edit dialog layout to typed fields for its text input, image, check box, and
 * cancel and submit buttons. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind looks up the five views by id in a fixed order and returns a binding
 * that holds them with the root, or throws an exception naming the first id it could not find.
 * Each field is set once in the constructor, so a returned binding holds all five views.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * View binding for layout notes_edit_dialog.
 */
public final class NotesEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final CheckBox commentCheckBox;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView submitButton;

  private NotesEditDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit, @NonNull ImageView noteImage, @NonNull CheckBox commentCheckBox, @NonNull TextView cancelButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.noteImage = noteImage;
    this.commentCheckBox = commentCheckBox;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, and attaching is done by addView below, so bind
    // is handed the inflated root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.notes_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id that failed. For example, if note_image is missing, the
    // lookups stop there and comment_check_box, cancel_button and submit_button are never tried.
    missingId: {
      id = ViewIds.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = ViewIds.note_image;
      ImageView noteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteImage == null) {
        break missingId;
      }

      id = ViewIds.comment_check_box;
      CheckBox commentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (commentCheckBox == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout, matching getRoot's type; another root type
      // throws ClassCastException here.
      return new NotesEditDialogBinding((LinearLayout) rootView, contentEdit, noteImage, commentCheckBox, cancelButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
