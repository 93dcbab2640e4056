/*
 * Binds the daily_finance_more_item layout: a ConstraintLayout root with a SimpleDraweeView and
 * three TextViews, all exposed as public final fields. inflate produces the tree, and bind looks
 * up the four children in a fixed order. bind then either constructs the binding or throws, naming
 * the first child it could not find.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DailyFinanceMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns an unchecked generic type, so the iv_pic element must be a
   * SimpleDraweeView or subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReadNumber;

  @NonNull
  public final TextView tvTitle;

  private DailyFinanceMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivPic, @NonNull TextView tvDate, @NonNull TextView tvReadNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDate = tvDate;
    this.tvReadNumber = tvReadNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFinanceMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFinanceMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.daily_finance_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFinanceMoreItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iv_pic, tv_date, tv_read_number, tv_title. id is reassigned before each
    // lookup, so the code after the block names whichever lookup returned null first.
    missingId: {
      id = ViewIds.iv_pic;
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_read_number;
      TextView tvReadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new DailyFinanceMoreItemBinding((ConstraintLayout) rootView, ivPic, tvDate,
          tvReadNumber, tvTitle);
    }
    // For example, if only tv_read_number is missing, the first two lookups pass and id is left at
    // ViewIds.tv_read_number, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
