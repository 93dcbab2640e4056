/*
 * Binds the item_post_sub_comment_more layout, a LinearLayoutCompat holding a count TextView
 * exposed as countText. inflate builds the view detached, attaches it to the parent only on
 * request, and then bind looks up the child and builds the binding.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemPostSubCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView countText;

  private ItemPostSubCommentMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSubCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSubCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the view its layout params while attaching stays
    // under attachToParent.
    View root = inflater.inflate(LayoutIds.item_post_sub_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSubCommentMoreBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of the labelled block early. id still holds the id that was being
    // looked up, and the code after the block turns it into a resource name for the error.
    missingId: {
      id = ViewIds.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      // The cast expects the view passed in to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new ItemPostSubCommentMoreBinding((LinearLayoutCompat) rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
