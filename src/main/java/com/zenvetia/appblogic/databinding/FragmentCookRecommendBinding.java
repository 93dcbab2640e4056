package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentCookRecommendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clAddMeal;

  @NonNull
  public final RecyclerView rvAddFood;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final TextView tvAddName;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private FragmentCookRecommendBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAddMeal, @NonNull ConstraintLayout clMeal,
      @NonNull ZenvetiaNoDataLayout noDataLayout, @NonNull RecyclerView rvAddFood,
      @NonNull RecyclerView rvFood, @NonNull TextView tvAddName, @NonNull TextView tvAddTime,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clAddMeal = clAddMeal;
    this.rvAddFood = rvAddFood;
    this.rvFood = rvFood;
    this.tvAddName = tvAddName;
    this.tvAddTime = tvAddTime;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root is detached, and its XML layout attributes have no container
   * to turn them into LayoutParams.
   */
  @NonNull
  public static FragmentCookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true, the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_cook_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for reporting. With both rv_food and tv_time missing, id still
    // holds rv_food at the break, so that name goes in the message.
    missingId: {
      id = ViewIds.cl_add_meal;
      ConstraintLayout clAddMeal = ViewBindings.findChildViewById(rootView, id);
      if (clAddMeal == null) {
        break missingId;
      }

      id = ViewIds.cl_meal;
      ConstraintLayout clMeal = ViewBindings.findChildViewById(rootView, id);
      if (clMeal == null) {
        break missingId;
      }

      id = ViewIds.no_data_layout;
      // The view at no_data_layout must be a ZenvetiaNoDataLayout. Any other type fails with
      // ClassCastException, not with the missing-view error.
      ZenvetiaNoDataLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result here means no child of the root has this id, and it takes the same
      // missing-view path as every other lookup.
      if (noDataLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_add_food;
      RecyclerView rvAddFood = ViewBindings.findChildViewById(rootView, id);
      if (rvAddFood == null) {
        break missingId;
      }

      id = ViewIds.rv_food;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = ViewIds.tv_add_name;
      TextView tvAddName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddName == null) {
        break missingId;
      }

      id = ViewIds.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type shows up as a
      // ClassCastException only once every child has been found.
      return new FragmentCookRecommendBinding((NestedScrollView) rootView, clAddMeal, clMeal,
          noDataLayout, rvAddFood, rvFood, tvAddName, tvAddTime, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the stored int into its package:type/entry name. The
    // NullPointerException is unchecked, so callers get it without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
