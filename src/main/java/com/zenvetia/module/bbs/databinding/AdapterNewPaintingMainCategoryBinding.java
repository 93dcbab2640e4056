/*
 * Declares the typed handle for a category row: one text view plus the bindable category object,
 * with static factories that either inflate the layout through the data-binding runtime or wrap an
 * already inflated view. The concrete subclass supplies setCategory and decides when the text is
 * refreshed. Callers set the category and let a later rebind copy it into the view.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainRecommendCategoryDataObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_new_painting_main_category: one recommended category of the painting home,
 * shown by its display value.
 */
public abstract class AdapterNewPaintingMainCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryText;

  @Bindable
  protected PaintingMainRecommendCategoryDataObject category;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * zero.
   */
  protected AdapterNewPaintingMainCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
  }

  /**
   * Implementations store the object, mark it dirty and schedule a rebind rather than writing the
   * view at once.
   */
  public abstract void setCategory(@Nullable PaintingMainRecommendCategoryDataObject category);

  @Nullable
  public PaintingMainRecommendCategoryDataObject getCategory() {
    return category;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters, and the returned binding's
   * root is not added to it.
   */
  @NonNull
  public static AdapterNewPaintingMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNewPaintingMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterNewPaintingMainCategoryBinding>inflateInternal(inflater,
        LayoutIds.adapter_new_painting_main_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static AdapterNewPaintingMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNewPaintingMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterNewPaintingMainCategoryBinding>inflateInternal(inflater,
        LayoutIds.adapter_new_painting_main_category, null, false, component);
  }

  /**
   * Binds a view that was already inflated from adapter_new_painting_main_category, using the
   * default component.
   */
  public static AdapterNewPaintingMainCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNewPaintingMainCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterNewPaintingMainCategoryBinding)bind(component, view,
        LayoutIds.adapter_new_painting_main_category);
  }
}
