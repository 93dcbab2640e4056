/*
 * Binds a LinearLayout-rooted layout to twenty-six children, exposed as public final fields: three
 * ProgressBars, ten TextViews, nine plain Views, two RecyclerViews, a Fresco SimpleDraweeView and
 * a NestedScrollView. Both inflate overloads inflate the layout resource and delegate to bind, the
 * only caller of the private constructor. bind resolves each id in constructor order and stops at
 * the first absent one, throwing a NullPointerException that carries its resource name, so every
 * returned instance has all twenty-six references set.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityFoodDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind fixes it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar foodCarbohydrateProgress;

  @NonNull
  public final TextView foodCookDesc;

  /**
   * Declared as plain View, so any widget class under food_cook_layout satisfies the lookup;
   * callers get only View methods, such as setVisibility, without a cast.
   */
  @NonNull
  public final View foodCookLayout;

  @NonNull
  public final RecyclerView foodCookMaterialList;

  @NonNull
  public final TextView foodDetailCalories;

  /**
   * The same holds for this and the other View-typed fields: each accepts any class the layout
   * puts under its id.
   */
  @NonNull
  public final View foodDetailEmpty;

  /**
   * Fresco's SimpleDraweeView; Fresco has to be initialized before this layout is inflated, or
   * inflation fails.
   */
  @NonNull
  public final SimpleDraweeView foodDetailImage;

  @NonNull
  public final View foodDetailInfoHeader;

  @NonNull
  public final RecyclerView foodDetailInfoList;

  @NonNull
  public final TextView foodDetailName;

  /**
   * The NestedScrollView is bound as a child, so it must sit beneath the root; findChildViewById
   * does not match the root view itself.
   */
  @NonNull
  public final NestedScrollView foodDetailScroll;

  @NonNull
  public final TextView foodDetailTips;

  @NonNull
  public final ProgressBar foodFatProgress;

  @NonNull
  public final View foodGiLayout;

  @NonNull
  public final View foodGlLayout;

  @NonNull
  public final View foodGlycemicDivider;

  @NonNull
  public final View foodGlycemicLayout;

  @NonNull
  public final TextView foodHealthLightAmount;

  @NonNull
  public final TextView foodHealthLightDesc;

  @NonNull
  public final View foodHealthLightLayout;

  @NonNull
  public final ProgressBar foodProteinProgress;

  @NonNull
  public final View foodRecommendLayout;

  /**
   * foodGiValue through foodGlUnit come after foodRecommendLayout, outside the alphabetical run,
   * and bind checks them last in this same order.
   */
  @NonNull
  public final TextView foodGiValue;

  @NonNull
  public final TextView foodGiUnit;

  @NonNull
  public final TextView foodGlValue;

  @NonNull
  public final TextView foodGlUnit;

  /**
   * Takes twenty-six children after the root, with ten TextViews and nine Views among them, so the
   * order here, the assignments and the call in bind have to be kept in step; a swap between
   * same-typed arguments would compile and bind fields to the wrong views.
   */
  private ActivityFoodDetailBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar foodCarbohydrateProgress, @NonNull TextView foodCookDesc, @NonNull View foodCookLayout, @NonNull RecyclerView foodCookMaterialList, @NonNull TextView foodDetailCalories, @NonNull View foodDetailEmpty, @NonNull SimpleDraweeView foodDetailImage, @NonNull View foodDetailInfoHeader, @NonNull RecyclerView foodDetailInfoList, @NonNull TextView foodDetailName, @NonNull NestedScrollView foodDetailScroll, @NonNull TextView foodDetailTips, @NonNull ProgressBar foodFatProgress, @NonNull View foodGiLayout, @NonNull View foodGlLayout, @NonNull View foodGlycemicDivider, @NonNull View foodGlycemicLayout, @NonNull TextView foodHealthLightAmount, @NonNull TextView foodHealthLightDesc, @NonNull View foodHealthLightLayout, @NonNull ProgressBar foodProteinProgress, @NonNull View foodRecommendLayout, @NonNull TextView foodGiValue, @NonNull TextView foodGiUnit, @NonNull TextView foodGlValue, @NonNull TextView foodGlUnit) {
    this.rootView = rootView;
    this.foodCarbohydrateProgress = foodCarbohydrateProgress;
    this.foodCookDesc = foodCookDesc;
    this.foodCookLayout = foodCookLayout;
    this.foodCookMaterialList = foodCookMaterialList;
    this.foodDetailCalories = foodDetailCalories;
    this.foodDetailEmpty = foodDetailEmpty;
    this.foodDetailImage = foodDetailImage;
    this.foodDetailInfoHeader = foodDetailInfoHeader;
    this.foodDetailInfoList = foodDetailInfoList;
    this.foodDetailName = foodDetailName;
    this.foodDetailScroll = foodDetailScroll;
    this.foodDetailTips = foodDetailTips;
    this.foodFatProgress = foodFatProgress;
    this.foodGiLayout = foodGiLayout;
    this.foodGlLayout = foodGlLayout;
    this.foodGlycemicDivider = foodGlycemicDivider;
    this.foodGlycemicLayout = foodGlycemicLayout;
    this.foodHealthLightAmount = foodHealthLightAmount;
    this.foodHealthLightDesc = foodHealthLightDesc;
    this.foodHealthLightLayout = foodHealthLightLayout;
    this.foodProteinProgress = foodProteinProgress;
    this.foodRecommendLayout = foodRecommendLayout;
    this.foodGiValue = foodGiValue;
    this.foodGiUnit = foodGiUnit;
    this.foodGlValue = foodGlValue;
    this.foodGlUnit = foodGlUnit;
  }

  /**
   * Returns the stored root, whose LinearLayout type was set by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflation never attaches on its own; parent is used only
    // to create matching layout parameters.
    View root = inflater.inflate(LayoutIds.activity_food_detail, parent, false);
    // Attaching happens only after the whole tree is inflated; with attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the root whether or not it was attached, so the binding is identical in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityFoodDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, leaving id on the failing child;
    // the constructor call at the end is reached only if all twenty-six lookups pass.
    missingId: {
      id = ViewIds.food_carbohydrate_progress;
      // The generic lookup casts on assignment: a view of another class under this id throws
      // ClassCastException here rather than taking the missing-view path.
      ProgressBar foodCarbohydrateProgress = ViewBindings.findChildViewById(rootView, id);
      if (foodCarbohydrateProgress == null) {
        break missingId;
      }

      id = ViewIds.food_cook_desc;
      TextView foodCookDesc = ViewBindings.findChildViewById(rootView, id);
      if (foodCookDesc == null) {
        break missingId;
      }

      id = ViewIds.food_cook_layout;
      // View-typed lookups like this one fail only when the id is absent, never because of the
      // widget's class.
      View foodCookLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodCookLayout == null) {
        break missingId;
      }

      id = ViewIds.food_cook_material_list;
      RecyclerView foodCookMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (foodCookMaterialList == null) {
        break missingId;
      }

      id = ViewIds.food_detail_calories;
      TextView foodDetailCalories = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailCalories == null) {
        break missingId;
      }

      id = ViewIds.food_detail_empty;
      View foodDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailEmpty == null) {
        break missingId;
      }

      id = ViewIds.food_detail_image;
      SimpleDraweeView foodDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailImage == null) {
        break missingId;
      }

      id = ViewIds.food_detail_info_header;
      View foodDetailInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailInfoHeader == null) {
        break missingId;
      }

      id = ViewIds.food_detail_info_list;
      RecyclerView foodDetailInfoList = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailInfoList == null) {
        break missingId;
      }

      id = ViewIds.food_detail_name;
      TextView foodDetailName = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailName == null) {
        break missingId;
      }

      id = ViewIds.food_detail_scroll;
      NestedScrollView foodDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailScroll == null) {
        break missingId;
      }

      id = ViewIds.food_detail_tips;
      TextView foodDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailTips == null) {
        break missingId;
      }

      id = ViewIds.food_fat_progress;
      ProgressBar foodFatProgress = ViewBindings.findChildViewById(rootView, id);
      if (foodFatProgress == null) {
        break missingId;
      }

      id = ViewIds.food_gi_layout;
      View foodGiLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodGiLayout == null) {
        break missingId;
      }

      id = ViewIds.food_gl_layout;
      View foodGlLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodGlLayout == null) {
        break missingId;
      }

      id = ViewIds.food_glycemic_divider;
      View foodGlycemicDivider = ViewBindings.findChildViewById(rootView, id);
      if (foodGlycemicDivider == null) {
        break missingId;
      }

      id = ViewIds.food_glycemic_layout;
      View foodGlycemicLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodGlycemicLayout == null) {
        break missingId;
      }

      id = ViewIds.food_health_light_amount;
      TextView foodHealthLightAmount = ViewBindings.findChildViewById(rootView, id);
      if (foodHealthLightAmount == null) {
        break missingId;
      }

      id = ViewIds.food_health_light_desc;
      TextView foodHealthLightDesc = ViewBindings.findChildViewById(rootView, id);
      if (foodHealthLightDesc == null) {
        break missingId;
      }

      id = ViewIds.food_health_light_layout;
      View foodHealthLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodHealthLightLayout == null) {
        break missingId;
      }

      id = ViewIds.food_protein_progress;
      ProgressBar foodProteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (foodProteinProgress == null) {
        break missingId;
      }

      id = ViewIds.food_recommend_layout;
      View foodRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodRecommendLayout == null) {
        break missingId;
      }

      // Example: if food_recommend_layout is present but both food_gi_value and food_gl_unit are
      // absent, the chain stops here at food_gi_value, and food_gl_unit is reported only once
      // food_gi_value is present.
      id = ViewIds.food_gi_value;
      TextView foodGiValue = ViewBindings.findChildViewById(rootView, id);
      if (foodGiValue == null) {
        break missingId;
      }

      id = ViewIds.food_gi_unit;
      TextView foodGiUnit = ViewBindings.findChildViewById(rootView, id);
      if (foodGiUnit == null) {
        break missingId;
      }

      id = ViewIds.food_gl_value;
      TextView foodGlValue = ViewBindings.findChildViewById(rootView, id);
      if (foodGlValue == null) {
        break missingId;
      }

      id = ViewIds.food_gl_unit;
      TextView foodGlUnit = ViewBindings.findChildViewById(rootView, id);
      if (foodGlUnit == null) {
        break missingId;
      }

      // All locals are non-null at this point; a root whose class is not LinearLayout still throws
      // ClassCastException at the cast.
      return new ActivityFoodDetailBinding((LinearLayout) rootView, foodCarbohydrateProgress, foodCookDesc, foodCookLayout, foodCookMaterialList, foodDetailCalories, foodDetailEmpty, foodDetailImage, foodDetailInfoHeader, foodDetailInfoList, foodDetailName, foodDetailScroll, foodDetailTips, foodFatProgress, foodGiLayout, foodGlLayout, foodGlycemicDivider, foodGlycemicLayout, foodHealthLightAmount, foodHealthLightDesc, foodHealthLightLayout, foodProteinProgress, foodRecommendLayout, foodGiValue, foodGiUnit, foodGlValue, foodGlUnit);
    }
    // Converts the stored int id into its package:type/entry name for the message; an id the
    // resources do not know would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
