/*
 * Gives typed access to the six children of course_detail_recommend_item: a SimpleDraweeView named
 * ivImg and the TextViews tvTag, tvTitle, tvFreeTag, tvPrice and tvSignNum. Callers inflate
 * through either overload or call bind on an existing tree. In both cases bind searches the
 * children in field order and builds the binding only when none is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;


/**
 * Binds course_detail_recommend_item.
 */
public final class CourseDetailRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSignNum;

  /**
   * Takes the views bind has already found and only stores them; the public fields stay fixed
   * after construction.
   */
  private CourseDetailRecommendItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivImg, @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvFreeTag, @NonNull TextView tvPrice, @NonNull TextView tvSignNum) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvFreeTag = tvFreeTag;
    this.tvPrice = tvPrice;
    this.tvSignNum = tvSignNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the result is the layout root even when a parent is
    // given; the later addView is the only place the tree is attached.
    View root = inflater.inflate(LayoutIds.course_detail_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all six failures. Each check sets id before its
    // search, so on break id names the first child not found, e.g. tv_free_tag when the first
    // three are present and it is not.
    missingId: {
      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_free_tag;
      TextView tvFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_num;
      TextView tvSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNum == null) {
        break missingId;
      }

      return new CourseDetailRecommendItemBinding((LinearLayout) rootView, ivImg, tvTag, tvTitle, tvFreeTag, tvPrice, tvSignNum);
    }
    // Reached only by a break; the resource name makes the exception show a readable name instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
