/*
 * Wraps add_members_info_item: bind looks up a title TextView, an editable content field and an
 * arrow ImageView below the given root and keeps them, with the root, in final fields. Both
 * inflate overloads build the layout and end in bind, so a finished instance always holds all
 * three views. A missing view stops bind with a NullPointerException that names the first absent
 * id.
 */
package com.zenvetia.appblogic.databinding;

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

public final class AddMembersInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final EditText infoContent;

  @NonNull
  public final ImageView infoArrow;

  private AddMembersInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTitle, @NonNull EditText infoContent, @NonNull ImageView infoArrow) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.infoContent = infoContent;
    this.infoArrow = infoArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMembersInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMembersInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached by the inflater; the code
    // below attaches it, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.add_members_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMembersInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run title, content, arrow; the first lookup that returns null leaves id set to
    // that view's id.
    missingId: {
      id = ViewIds.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = ViewIds.info_content;
      EditText infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = ViewIds.info_arrow;
      ImageView infoArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AddMembersInfoItemBinding((LinearLayout) rootView, infoTitle, infoContent, infoArrow);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
