/*
 * Keeps typed references to the children of course_data_dialog_item, so callers can reach them
 * without their own id lookups. Both inflate overloads end in bind, which finds each child by id,
 * throws on the first one absent and only then calls the private constructor, so no field of a
 * built instance is null.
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


/**
 * Binds course_data_dialog_item.
 */
public final class CourseDataDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView btnViewData;

  private CourseDataDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView btnViewData) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvType = tvType;
    this.btnViewData = btnViewData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDataDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDataDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching false lets the inflater give the root layout parameters for
    // that parent while still returning the layout's own root, which bind needs. Attaching happens
    // afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.course_data_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDataDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first absent child: with tv_name
    // missing, iv_icon is found, id becomes tv_name and tv_type is never searched.
    missingId: {
      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.btn_view_data;
      TextView btnViewData = ViewBindings.findChildViewById(rootView, id);
      if (btnViewData == null) {
        break missingId;
      }

      return new CourseDataDialogItemBinding((LinearLayout) rootView, ivIcon, tvName, tvType, btnViewData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
