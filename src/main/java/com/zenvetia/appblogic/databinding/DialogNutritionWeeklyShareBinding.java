/*
 * Typed handle to dialog_nutrition_weekly_share, a share sheet with a NestedScrollView, header
 * texts, avatar and QR-code drawees, a scroll hint, close, friend, moments and save buttons, and
 * five included sub-layouts. Two includes use the trend layout (weight, BMI) and three the total
 * layout (kcal, water, defecate), each with its own nested binding over its own subtree. bind
 * resolves plain children directly and includes in two steps, in one fixed order with a single
 * failure path.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.appblogic.databinding.LayoutWeeklyShareTotalBinding;
import com.zenvetia.appblogic.databinding.LayoutWeeklyShareTrendBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DialogNutritionWeeklyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final TextView tvHealthTitle;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvWeeklyTitle;

  @NonNull
  public final TextView tvDateRange;

  /**
   * weightLayout and bmiLayout share the trend binding type but are separate instances over
   * separate views.
   */
  @NonNull
  public final LayoutWeeklyShareTrendBinding weightLayout;

  @NonNull
  public final LayoutWeeklyShareTrendBinding bmiLayout;

  /**
   * kcal, water and defecate all use the total binding type, and each field wraps a different
   * included view.
   */
  @NonNull
  public final LayoutWeeklyShareTotalBinding kcalLayout;

  @NonNull
  public final LayoutWeeklyShareTotalBinding waterLayout;

  @NonNull
  public final LayoutWeeklyShareTotalBinding defecateLayout;

  @NonNull
  public final SimpleDraweeView ivQrCode;

  @NonNull
  public final TextView scrollHint;

  @NonNull
  public final TextView btnShareFriend;

  @NonNull
  public final TextView btnShareMoments;

  @NonNull
  public final TextView btnSavePicture;

  private DialogNutritionWeeklyShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull NestedScrollView scrollView, @NonNull LinearLayout shareContent, @NonNull TextView tvHealthTitle, @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvWeeklyTitle, @NonNull TextView tvDateRange, @NonNull LayoutWeeklyShareTrendBinding weightLayout, @NonNull LayoutWeeklyShareTrendBinding bmiLayout, @NonNull LayoutWeeklyShareTotalBinding kcalLayout, @NonNull LayoutWeeklyShareTotalBinding waterLayout, @NonNull LayoutWeeklyShareTotalBinding defecateLayout, @NonNull SimpleDraweeView ivQrCode, @NonNull TextView scrollHint, @NonNull TextView btnShareFriend, @NonNull TextView btnShareMoments, @NonNull TextView btnSavePicture) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.scrollView = scrollView;
    this.shareContent = shareContent;
    this.tvHealthTitle = tvHealthTitle;
    this.ivAvatar = ivAvatar;
    this.tvWeeklyTitle = tvWeeklyTitle;
    this.tvDateRange = tvDateRange;
    this.weightLayout = weightLayout;
    this.bmiLayout = bmiLayout;
    this.kcalLayout = kcalLayout;
    this.waterLayout = waterLayout;
    this.defecateLayout = defecateLayout;
    this.ivQrCode = ivQrCode;
    this.scrollHint = scrollHint;
    this.btnShareFriend = btnShareFriend;
    this.btnShareMoments = btnShareMoments;
    this.btnSavePicture = btnSavePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNutritionWeeklyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNutritionWeeklyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater derive layout params from it and leaves
    // the add to the next step.
    View root = inflater.inflate(LayoutIds.dialog_nutrition_weekly_share, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after attaching, on the same inflated root either way.
    return bind(root);
  }

  @NonNull
  public static DialogNutritionWeeklyShareBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups; each sets id first, so the failure message below names whichever view or
    // include was absent.
    missingId: {
      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = ViewIds.tv_health_title;
      TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_weekly_title;
      TextView tvWeeklyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = ViewIds.weight_layout;
      // An include is found by the id given on its include element, looked up as a plain View, and
      // only then wrapped in its own binding.
      View weightLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutView == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here and passes straight to the caller,
      // outside the missingId path.
      LayoutWeeklyShareTrendBinding weightLayout = LayoutWeeklyShareTrendBinding.bind(weightLayoutView);

      id = ViewIds.bmi_layout;
      View bmiLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bmiLayoutView == null) {
        break missingId;
      }
      // Same trend type as weightLayout but bound to the bmi_layout subtree, so the two never
      // share views.
      LayoutWeeklyShareTrendBinding bmiLayout = LayoutWeeklyShareTrendBinding.bind(bmiLayoutView);

      id = ViewIds.kcal_layout;
      View kcalLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (kcalLayoutView == null) {
        break missingId;
      }
      // First of three total-type includes; water and defecate follow the same find-then-bind
      // steps.
      LayoutWeeklyShareTotalBinding kcalLayout = LayoutWeeklyShareTotalBinding.bind(kcalLayoutView);

      id = ViewIds.water_layout;
      View waterLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (waterLayoutView == null) {
        break missingId;
      }
      LayoutWeeklyShareTotalBinding waterLayout = LayoutWeeklyShareTotalBinding.bind(waterLayoutView);

      id = ViewIds.defecate_layout;
      View defecateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (defecateLayoutView == null) {
        break missingId;
      }
      // If defecate_layout is missing, id holds defecate_layout at the break, and the four nested
      // bindings already built are dropped.
      LayoutWeeklyShareTotalBinding defecateLayout = LayoutWeeklyShareTotalBinding.bind(defecateLayoutView);

      id = ViewIds.iv_qr_code;
      SimpleDraweeView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.scroll_hint;
      TextView scrollHint = ViewBindings.findChildViewById(rootView, id);
      if (scrollHint == null) {
        break missingId;
      }

      id = ViewIds.btn_share_friend;
      TextView btnShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = ViewIds.btn_share_moments;
      TextView btnShareMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMoments == null) {
        break missingId;
      }

      id = ViewIds.btn_save_picture;
      TextView btnSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePicture == null) {
        break missingId;
      }

      // All seventeen values are non-null here; the root cast requires
      // dialog_nutrition_weekly_share to have a LinearLayout root.
      return new DialogNutritionWeeklyShareBinding((LinearLayout) rootView, btnClose, scrollView, shareContent, tvHealthTitle, ivAvatar, tvWeeklyTitle, tvDateRange, weightLayout, bmiLayout, kcalLayout, waterLayout, defecateLayout, ivQrCode, scrollHint, btnShareFriend, btnShareMoments, btnSavePicture);
    }
    // Example: a missing scroll_hint passes thirteen lookups and the message names scroll_hint; a
    // missing include is reported by its include id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose text carries the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
