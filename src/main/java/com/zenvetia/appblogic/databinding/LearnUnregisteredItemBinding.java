/*
 * Binds the learn_unregistered_item layout, a LinearLayout root holding class type, name and price
 * text views and a CourseTagsView, to public final fields. Callers get an instance from either
 * inflate overload or from bind on an existing root. bind searches the four ids in order and
 * throws a NullPointerException naming the first one absent, so no field is ever null.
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

import com.zenvetia.dailystudy.usercenter.ui.main.find.CourseTagsView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds learn_unregistered_item.
 */
public final class LearnUnregisteredItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvPrice;

  /**
   * findChildViewById's generic result is cast to CourseTagsView at the assignment in bind, so a
   * view of another type under tags_view throws ClassCastException there.
   */
  @NonNull
  public final CourseTagsView tagsView;

  private LearnUnregisteredItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClassType, @NonNull TextView tvItemName, @NonNull TextView tvPrice, @NonNull CourseTagsView tagsView) {
    this.rootView = rootView;
    this.tvClassType = tvClassType;
    this.tvItemName = tvItemName;
    this.tvPrice = tvPrice;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnUnregisteredItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params generated from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnUnregisteredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root itself, which bind needs;
    // the optional attach follows.
    View root = inflater.inflate(LayoutIds.learn_unregistered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnUnregisteredItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order tv_class_type, tv_item_name, tv_price, tags_view decides which id is
    // reported when several are absent.
    missingId: {
      id = ViewIds.tv_class_type;
      TextView tvClassType = ViewBindings.findChildViewById(rootView, id);
      if (tvClassType == null) {
        break missingId;
      }

      id = ViewIds.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tags_view;
      CourseTagsView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      return new LearnUnregisteredItemBinding((LinearLayout) rootView, tvClassType, tvItemName, tvPrice, tagsView);
    }
    // Reports the id left in id by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
