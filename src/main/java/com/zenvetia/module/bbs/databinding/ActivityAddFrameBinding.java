/*
 * Binds the activity_add_frame layout. Its views include the AddFrameImageView, AddSceneImageView
 * and AddFrameCoordinatorLayout types, a TabLayout and a ViewPager2. bind resolves fourteen ids
 * under the root in name order, each as the view type its local variable declares. It then hands
 * them to the private constructor, which keeps nine of them plus the root as public fields. The
 * first id that cannot be found ends bind with a NullPointerException carrying its resource name.
 * No included layouts appear here, so no nested bindings are built.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.frame.AddFrameCoordinatorLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.frame.AddFrameImageView;
import com.zenvetia.calligraphy.ui.bbs.painting.frame.AddSceneImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAddFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.actionbarButtonBack. titleText likewise comes from actionbarTitle, not from
   * the send_post_title ids that the other bindings use.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from ViewIds.crop_next. tabLayout and viewPager come from crop_tab and crop_viewpager.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bound from ViewIds.iv_pic_frame as an AddFrameImageView. sceneImageView comes from
   * iv_pic_scene as an AddSceneImageView.
   */
  @NonNull
  public final AddFrameImageView frameImageView;

  @NonNull
  public final AddSceneImageView sceneImageView;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Bound from ViewIds.layout_vip. The btn_bevip view, which bind also requires, is not kept as a
   * field.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  /**
   * buyVipButton, collapsing, coordinator, toolbarLayout and tabBarBgView are accepted but not
   * stored. The layout must contain them for bind to succeed, yet callers can reach them only
   * through getRoot().
   */
  private ActivityAddFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView buyVipButton,
      @NonNull CollapsingToolbarLayout collapsing,
      @NonNull AddFrameCoordinatorLayout coordinator, @NonNull TextView nextButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull AddFrameImageView frameImageView, @NonNull AddSceneImageView sceneImageView,
      @NonNull RelativeLayout toolbarLayout, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutVip, @NonNull View tabBarBgView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.nextButton = nextButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.frameImageView = frameImageView;
    this.sceneImageView = sceneImageView;
    this.layoutTop = layoutTop;
    this.layoutVip = layoutVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's LayoutParams only; attaching is a separate step below.
    View root = inflater.inflate(LayoutIds.activity_add_frame, parent, false);
    if (attachToParent) {
      // addView is called on parent here, so attachToParent must not be true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFrameBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup sets id before it tests for null. If crop_tab and tab_bg are both missing, id
    // is crop_tab when the block is left, so only crop_tab is reported.
    missingId: {
      id = ViewIds.actionbarButtonBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.actionbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.btn_bevip;
      TextView buyVipButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = ViewIds.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = ViewIds.coordinator;
      // findChildViewById's generic result is cast on assignment. A view at this id that is not an
      // AddFrameCoordinatorLayout throws ClassCastException instead of taking the missing-id path.
      AddFrameCoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.crop_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.crop_tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.crop_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_frame;
      AddFrameImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_scene;
      AddSceneImageView sceneImageView = ViewBindings.findChildViewById(rootView, id);
      if (sceneImageView == null) {
        break missingId;
      }

      id = ViewIds.layout_toolbar;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = ViewIds.layout_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = ViewIds.tab_bg;
      View tabBarBgView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarBgView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so it must be the root of a layout with that type
      // and all fourteen ids.
      return new ActivityAddFrameBinding((ConstraintLayout) rootView, backButton, titleText,
          buyVipButton, collapsing, coordinator, nextButton, tabLayout, viewPager, frameImageView,
          sceneImageView, toolbarLayout, layoutTop, layoutVip, tabBarBgView);
    }
    // Only a break reaches this line, so id holds the resource of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
