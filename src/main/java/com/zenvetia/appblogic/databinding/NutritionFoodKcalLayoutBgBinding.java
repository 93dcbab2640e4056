/*
 * Binds the nutrition_food_kcal_layout_bg layout, a LinearLayout root with a badge View, an
 * ImageView and a TextView, to typed fields. Callers go through inflate or bind. bind checks
 * badge_view, icon_view and title_view in that order and throws on the first one not found;
 * otherwise it returns a complete binding.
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

public final class NutritionFoodKcalLayoutBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under badge_view.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Private; only bind constructs instances, after all three lookups succeed.
   */
  private NutritionFoodKcalLayoutBgBinding(@NonNull LinearLayout rootView, @NonNull View badgeView, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionFoodKcalLayoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionFoodKcalLayoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when asked, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.nutrition_food_kcal_layout_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionFoodKcalLayoutBgBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order. If only title_view is absent, the first two succeed and id is left
    // at title_view for the message.
    missingId: {
      id = ViewIds.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NutritionFoodKcalLayoutBgBinding((LinearLayout) rootView, badgeView, iconView, titleView);
    }
    // Resources.getResourceName throws Resources.NotFoundException instead if rootView's resources
    // cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
