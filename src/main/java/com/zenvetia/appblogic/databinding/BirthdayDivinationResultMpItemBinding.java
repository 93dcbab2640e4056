/*
 * Wraps birthday_divination_result_mp_item: a TextView under tv_content and two plain Views under
 * horizontal_line and vertical_line, below a LinearLayout root. inflate builds the tree and calls
 * bind, which checks the three ids in that order. A missing child ends bind with a
 * NullPointerException naming the first absent id, so a returned binding holds all three views.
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

public final class BirthdayDivinationResultMpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine;

  private BirthdayDivinationResultMpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull View horizontalLine, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.horizontalLine = horizontalLine;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayDivinationResultMpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayDivinationResultMpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.birthday_divination_result_mp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayDivinationResultMpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.horizontal_line;
      // Typed as View, so any view class under this id is accepted.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = ViewIds.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; a root that is not a LinearLayout fails
      // the cast.
      return new BirthdayDivinationResultMpItemBinding((LinearLayout) rootView, tvContent, horizontalLine, verticalLine);
    }
    // Example: with tv_content present but horizontal_line absent, id holds horizontal_line here
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
