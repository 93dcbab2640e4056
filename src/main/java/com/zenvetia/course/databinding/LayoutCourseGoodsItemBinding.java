/*
 * Builds the holder for one layout_course_goods_item row: an image view, name, price, old price, a
 * split line and a no-more label. inflate creates the tree and passes it to bind. bind finds the
 * six children by id in order and either returns a holder with all of them or throws naming the
 * first child not found.
 */
package com.zenvetia.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout layout_course_goods_item.
 */
public final class LayoutCourseGoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCourse;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOldPrice;

  /**
   * Typed as a plain View because bind only checks that a view with this id exists; any widget
   * class with this id satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvNoMore;

  private LayoutCourseGoodsItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivCourse, @NonNull TextView tvCourseName, @NonNull TextView tvPrice, @NonNull TextView tvOldPrice, @NonNull View splitLine, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.tvCourseName = tvCourseName;
    this.tvPrice = tvPrice;
    this.tvOldPrice = tvOldPrice;
    this.splitLine = splitLine;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the root is added exactly once, by the
    // addView call below.
    View root = inflater.inflate(LayoutIds.layout_course_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed check jump past the return to the throw, with id still set to the
    // view it was seeking. When only tv_old_price is missing, three checks pass and the fourth
    // reports tv_old_price.
    missingId: {
      id = ViewIds.iv_course;
      SimpleDraweeView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = ViewIds.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = ViewIds.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = ViewIds.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      return new LayoutCourseGoodsItemBinding((LinearLayout) rootView, ivCourse, tvCourseName, tvPrice, tvOldPrice, splitLine, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying its resource name, not as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
