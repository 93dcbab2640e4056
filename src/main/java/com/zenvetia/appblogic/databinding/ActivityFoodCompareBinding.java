/*
 * Binds a LinearLayout-rooted layout to twelve children, several named in left and right pairs:
 * two ConstraintLayouts, a ZenvetiaNoDataLayout, two LinearLayouts, a RecyclerView, two Fresco
 * SimpleDraweeViews and four TextViews. inflate creates the tree and hands the root to bind, which
 * resolves every child by id in constructor order and either builds the instance or throws naming
 * the first absent id. The fields are public and final, so the references stay fixed for the life
 * of the object.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityFoodCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftFood;

  @NonNull
  public final ConstraintLayout clRightFood;

  /**
   * Typed as ZenvetiaNoDataLayout, so the view under ll_compare_bottom_default must be that class
   * or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final ZenvetiaNoDataLayout llCompareBottomDefault;

  @NonNull
  public final LinearLayout llLeftDefault;

  @NonNull
  public final LinearLayout llRightDefault;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both SimpleDraweeView fields come from Fresco, which has to be initialized before this layout
   * is inflated or inflating these views fails.
   */
  @NonNull
  public final SimpleDraweeView simvLeftFood;

  @NonNull
  public final SimpleDraweeView simvRightFood;

  @NonNull
  public final TextView tvHeartScores;

  @NonNull
  public final TextView tvHeartScores2;

  @NonNull
  public final TextView tvLeftFoodName;

  @NonNull
  public final TextView tvRightFoodName;

  /**
   * Twelve child parameters with repeated types (four TextViews, two each of ConstraintLayout,
   * LinearLayout and SimpleDraweeView) mean a reordering mistake would still compile; the call in
   * bind must match this order exactly.
   */
  private ActivityFoodCompareBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLeftFood, @NonNull ConstraintLayout clRightFood, @NonNull ZenvetiaNoDataLayout llCompareBottomDefault, @NonNull LinearLayout llLeftDefault, @NonNull LinearLayout llRightDefault, @NonNull RecyclerView recyclerView, @NonNull SimpleDraweeView simvLeftFood, @NonNull SimpleDraweeView simvRightFood, @NonNull TextView tvHeartScores, @NonNull TextView tvHeartScores2, @NonNull TextView tvLeftFoodName, @NonNull TextView tvRightFoodName) {
    this.rootView = rootView;
    this.clLeftFood = clLeftFood;
    this.clRightFood = clRightFood;
    this.llCompareBottomDefault = llCompareBottomDefault;
    this.llLeftDefault = llLeftDefault;
    this.llRightDefault = llRightDefault;
    this.recyclerView = recyclerView;
    this.simvLeftFood = simvLeftFood;
    this.simvRightFood = simvRightFood;
    this.tvHeartScores = tvHeartScores;
    this.tvHeartScores2 = tvHeartScores2;
    this.tvLeftFoodName = tvLeftFoodName;
    this.tvRightFoodName = tvRightFoodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into layout
    // parameters and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; adding the root is left to the check
    // below, so bind always runs on the same fully inflated tree.
    View root = inflater.inflate(LayoutIds.activity_food_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first, then looks it up; storing first is what lets the shared exit
    // below report which child was absent.
    missingId: {
      id = ViewIds.cl_left_food;
      ConstraintLayout clLeftFood = ViewBindings.findChildViewById(rootView, id);
      if (clLeftFood == null) {
        break missingId;
      }

      id = ViewIds.cl_right_food;
      ConstraintLayout clRightFood = ViewBindings.findChildViewById(rootView, id);
      if (clRightFood == null) {
        break missingId;
      }

      id = ViewIds.ll_compare_bottom_default;
      // A view found under this id but of another class makes the generic assignment throw
      // ClassCastException, which bypasses the missing-view message.
      ZenvetiaNoDataLayout llCompareBottomDefault = ViewBindings.findChildViewById(rootView, id);
      if (llCompareBottomDefault == null) {
        break missingId;
      }

      id = ViewIds.ll_left_default;
      LinearLayout llLeftDefault = ViewBindings.findChildViewById(rootView, id);
      if (llLeftDefault == null) {
        break missingId;
      }

      id = ViewIds.ll_right_default;
      LinearLayout llRightDefault = ViewBindings.findChildViewById(rootView, id);
      if (llRightDefault == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.simv_left_food;
      SimpleDraweeView simvLeftFood = ViewBindings.findChildViewById(rootView, id);
      if (simvLeftFood == null) {
        break missingId;
      }

      id = ViewIds.simv_right_food;
      SimpleDraweeView simvRightFood = ViewBindings.findChildViewById(rootView, id);
      if (simvRightFood == null) {
        break missingId;
      }

      id = ViewIds.tv_heart_scores;
      TextView tvHeartScores = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartScores == null) {
        break missingId;
      }

      id = ViewIds.tv_heart_scores2;
      TextView tvHeartScores2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartScores2 == null) {
        break missingId;
      }

      id = ViewIds.tv_left_food_name;
      TextView tvLeftFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFoodName == null) {
        break missingId;
      }

      id = ViewIds.tv_right_food_name;
      TextView tvRightFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFoodName == null) {
        break missingId;
      }

      // Every local here is non-null; the remaining failure is the LinearLayout cast if the root
      // has a different type.
      return new ActivityFoodCompareBinding((LinearLayout) rootView, clLeftFood, clRightFood, llCompareBottomDefault, llLeftDefault, llRightDefault, recyclerView, simvLeftFood, simvRightFood, tvHeartScores, tvHeartScores2, tvLeftFoodName, tvRightFoodName);
    }
    // Example: with ll_left_default and recycler_view both absent, ll_left_default is checked at
    // the fourth step and breaks before recycler_view is tried, so only ll_left_default is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
