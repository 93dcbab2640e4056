/*
 * Binds the muse_tab_item layout, a LinearLayout root with a SimpleDraweeView cover image and five
 * text views, to public final fields. The inflate overloads create the view tree and pass its root
 * to bind. bind resolves the six ids in field order and either builds the binding or throws a
 * NullPointerException carrying the name of the first id not found.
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
 * The references are fixed at construction, and the class keeps no further state.
 */
public final class MuseTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under iv_cover must be a SimpleDraweeView or a subclass, or bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvViewCount;

  private MuseTabItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvIntro, @NonNull TextView tvCourseCount, @NonNull TextView tvTag, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvIntro = tvIntro;
    this.tvCourseCount = tvCourseCount;
    this.tvTag = tvTag;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuseTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the returned view is the item root whether or not
    // attachToParent is set; a null parent with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.muse_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups. If tv_intro is the first one absent, the ids after it are never searched and id
    // stays at tv_intro for the message.
    missingId: {
      id = ViewIds.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_course_count;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MuseTabItemBinding((LinearLayout) rootView, ivCover, tvTitle, tvIntro, tvCourseCount, tvTag, tvViewCount);
    }
    // Converts the numeric id held in id into its resource name, so the exception names the first
    // absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
