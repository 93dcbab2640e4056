/*
 * Binds the recommended food item, a ConstraintLayout root that must contain one image view for
 * the picture. inflateAndAttach inflates the layout and optionally adds it to a parent before bind
 * checks for that view. A missing picture view raises a NullPointerException naming its ID, and
 * the returned binding exposes the root through getRoot.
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

public final class ItemRecommendFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private ItemRecommendFoodBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SimpleDraweeView ivPic) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendFoodBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewRoot, boolean attachToViewRoot) {
    // attachToRoot false makes the inflater borrow layout params from viewRoot. The addView call
    // below attaches it instead and needs viewRoot to be non-null.
    View root_view = inflater.inflate(LayoutIds.item_recommend_food, viewRoot, false);
    if (attachToViewRoot) {
      viewRoot.addView(root_view);
    }
    return bind(root_view);
  }

  @NonNull
  public static ItemRecommendFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_pic;
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the picture view is found, so a root of
      // another type throws ClassCastException here.
      return new ItemRecommendFoodBinding((ConstraintLayout) rootView, ivPic);
    }
    // Only one lookup exists, so id can only be ViewIds.iv_pic when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecommendFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
