/*
 * Binds layout_painting_detail_content, a LinearLayout root holding an ImageView, three tab
 * TextViews with matching indicator Views, and a ViewPager. inflate builds the tree and passes the
 * root to bind. bind searches for the eight IDs in field order and returns a holder only if all
 * are found; otherwise it throws with the first missing ID.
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
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for layout_painting_detail_content.
 */
public final class LayoutPaintingDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvInfoTab;

  @NonNull
  public final TextView tvCommentTab;

  @NonNull
  public final TextView tvPraiseTab;

  /**
   * The indicators are typed as plain View, so any view class under those IDs binds without a cast
   * failure.
   */
  @NonNull
  public final View infoIndicator;

  @NonNull
  public final View commentIndicator;

  @NonNull
  public final View praiseIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the call in bind. The three TextViews and the three indicator Views
   * share types, so a swapped pair would compile and bind the wrong views.
   */
  private LayoutPaintingDetailContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvInfoTab, @NonNull TextView tvCommentTab, @NonNull TextView tvPraiseTab, @NonNull View infoIndicator, @NonNull View commentIndicator, @NonNull View praiseIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvInfoTab = tvInfoTab;
    this.tvCommentTab = tvCommentTab;
    this.tvPraiseTab = tvPraiseTab;
    this.infoIndicator = infoIndicator;
    this.commentIndicator = commentIndicator;
    this.praiseIndicator = praiseIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintingDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintingDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root itself. The parent gives
    // layout params, and addView attaches the root only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layout_painting_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaintingDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; for example, if tv_comment_tab is absent, the break leaves id on
    // it, and tv_praise_tab onward is never searched.
    missingId: {
      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tv_info_tab;
      TextView tvInfoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTab == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_tab;
      TextView tvCommentTab = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTab == null) {
        break missingId;
      }

      id = ViewIds.tv_praise_tab;
      TextView tvPraiseTab = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseTab == null) {
        break missingId;
      }

      // infoIndicator, commentIndicator and praiseIndicator come from IDs with a view_ prefix, and
      // viewPager comes from view_pager.
      id = ViewIds.view_info_indicator;
      View infoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_comment_indicator;
      View commentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commentIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_praise_indicator;
      View praiseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (praiseIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      // A view with ID view_pager that is not a ViewPager throws ClassCastException at this
      // assignment.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutPaintingDetailContentBinding((LinearLayout) rootView, ivImage, tvInfoTab, tvCommentTab, tvPraiseTab, infoIndicator, commentIndicator, praiseIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
