/*
 * Wraps an inflated person_info_list_item layout, a LinearLayout root holding two TextViews and an
 * ImageView, which are found once and kept in public final fields. Both inflate overloads end in
 * bind after inflating. bind is the sole path to the private constructor, so an instance exists
 * only when all three children were found. A missing child stops construction with a
 * NullPointerException naming that child's resource.
 */
package com.zenvetia.appblogic.databinding;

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

public final class PersonInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemRightArrow;

  private PersonInfoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName, @NonNull TextView itemContent, @NonNull ImageView itemRightArrow) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemContent = itemContent;
    this.itemRightArrow = itemRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent, while the flag decides whether it is attached.
    View root = inflater.inflate(LayoutIds.person_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInfoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run name, content, arrow; the first one that returns null ends the block with id
      // still set to it.
      id = ViewIds.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = ViewIds.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = ViewIds.item_right_arrow;
      ImageView itemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRightArrow == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view error.
      return new PersonInfoListItemBinding((LinearLayout) rootView, itemName, itemContent, itemRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
