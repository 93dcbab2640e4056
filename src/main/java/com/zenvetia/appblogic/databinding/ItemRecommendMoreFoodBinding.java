/*
 * Binds the "more" recommended food item, which has the same shape as the single recommended item:
 * a ConstraintLayout root that must contain an image view with ID iv_pic. inflateAndAttach
 * inflates and optionally attaches the layout, then bind verifies the picture view. Failure ends
 * in a NullPointerException that names the missing ID.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ItemRecommendMoreFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ItemRecommendMoreFoodBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SimpleDraweeView ivPic) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendMoreFoodBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // The parent only supplies layout params here. Attaching is left to addView below, which
    // requires viewRoot to be non-null when attachToViewRoot is true.
    View root_view = inflater.inflate(LayoutIds.item_recommend_more_food, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemRecommendMoreFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_pic;
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after the lookup succeeds, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ItemRecommendMoreFoodBinding((ConstraintLayout) rootView, ivPic);
    }
    // Reached only when the iv_pic lookup returned null, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecommendMoreFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
