/*
 * Binds the dialog_base layout: a LinearLayout root that must contain six children, including
 * title, secondary title, content, left and right buttons and a middle line. inflate builds the
 * tree and bind checks every child in a fixed order before constructing. Only getRoot is exposed,
 * so callers locate those children from the root.
 */
package com.zenvetia.appblogic.databinding;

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

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Receives six children that bind has confirmed are non-null. Only the root is stored.
   */
  private DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView baseContent,
      @NonNull TextView baseLeftBtn, @NonNull View baseMidLine, @NonNull TextView baseRightBtn,
      @NonNull TextView baseSecTitle, @NonNull TextView baseTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is base_content, base_left_btn, base_mid_line, base_right_btn,
      // base_sec_title, base_title. The first null stops the search.
      id = ViewIds.base_content;
      TextView baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = ViewIds.base_left_btn;
      TextView baseLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseLeftBtn == null) {
        break missingId;
      }

      // base_mid_line is looked up as a plain View, so any widget type is accepted for it, unlike
      // the TextView children.
      id = ViewIds.base_mid_line;
      View baseMidLine = ViewBindings.findChildViewById(rootView, id);
      if (baseMidLine == null) {
        break missingId;
      }

      id = ViewIds.base_right_btn;
      TextView baseRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseRightBtn == null) {
        break missingId;
      }

      id = ViewIds.base_sec_title;
      TextView baseSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseSecTitle == null) {
        break missingId;
      }

      id = ViewIds.base_title;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a LinearLayout for the cast
      // to pass.
      return new DialogBaseBinding((LinearLayout) rootView, baseContent, baseLeftBtn, baseMidLine,
          baseRightBtn, baseSecTitle, baseTitle);
    }
    // For example, if base_right_btn is missing, three lookups pass and id is left at
    // ViewIds.base_right_btn. The message then names that resource, and the last two children are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
