/*
 * Holds typed references to the act_send_cate layout: an inner row, two text views and an arrow
 * image inside a LinearLayout root. Both inflate overloads end in bind, which looks up the four
 * required children in order. It builds the binding only if all four are found; otherwise it
 * throws and names the missing ID.
 */
package com.zenvetia.module.bbs.databinding;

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
 * Binds act_send_cate.
 */
public final class ActSendCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cateLayout;

  @NonNull
  public final TextView cateLabel;

  @NonNull
  public final TextView cateName;

  @NonNull
  public final ImageView cateArrow;

  /**
   * Private; instances exist only after bind has found all four children.
   */
  private ActSendCateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cateLayout, @NonNull TextView cateLabel, @NonNull TextView cateName, @NonNull ImageView cateArrow) {
    this.rootView = rootView;
    this.cateLayout = cateLayout;
    this.cateLabel = cateLabel;
    this.cateName = cateName;
    this.cateArrow = cateArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSendCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching is done by hand so that bind receives
    // the inflated root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.act_send_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendCateBinding bind(@NonNull View rootView) {
    int id;
    // The first child that cannot be found breaks out with id left at its value, and the later
    // lookups are skipped.
    missingId: {
      id = ViewIds.cate_layout;
      LinearLayout cateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cateLayout == null) {
        break missingId;
      }

      id = ViewIds.cate_label;
      TextView cateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cateLabel == null) {
        break missingId;
      }

      id = ViewIds.cate_name;
      TextView cateName = ViewBindings.findChildViewById(rootView, id);
      if (cateName == null) {
        break missingId;
      }

      id = ViewIds.cate_arrow;
      ImageView cateArrow = ViewBindings.findChildViewById(rootView, id);
      if (cateArrow == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ActSendCateBinding((LinearLayout) rootView, cateLayout, cateLabel, cateName, cateArrow);
    }
    // Turns the numeric ID back into its resource name, for example the name of cate_arrow when
    // only the arrow image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
