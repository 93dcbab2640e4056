/*
 * Binds the question-sending dialog layout to typed fields: two RecyclerView lists, a text input,
 * and cancel and submit buttons. inflate builds the view tree from the layout resource and passes
 * it to bind. bind looks up the five views by id in field order and returns a binding with them
 * and the root, or throws an exception naming the first id it could not find. cancel_button and
 * submit_button share their ids with the notes-edit dialog; this works because each binding
 * searches only the views below its own root.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * View binding for layout qa_send_dialog.
 */
public final class QaSendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView submitButton;

  private QaSendDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tagList, @NonNull EditText editText, @NonNull RecyclerView imageList, @NonNull TextView cancelButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.tagList = tagList;
    this.editText = editText;
    this.imageList = imageList;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QaSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.qa_send_dialog, parent, false);
    // The parent is used for layout params only, and attaching happens here instead, so bind
    // receives the inflated root. A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaSendDialogBinding bind(@NonNull View rootView) {
    int id;
    // For example, with tag_list present but edit_text missing, the block breaks while id is
    // edit_text, and getResourceName below turns it into that resource's full name for the
    // message.
    missingId: {
      id = ViewIds.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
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

      // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
      return new QaSendDialogBinding((LinearLayout) rootView, tagList, editText, imageList, cancelButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
