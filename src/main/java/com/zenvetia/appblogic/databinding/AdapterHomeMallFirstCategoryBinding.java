/*
 * Declares the categoryName view and the firstCategory variable of the
 * adapter_home_mall_first_category layout and leaves setFirstCategory to subclasses. Inflation and
 * binding go through the data-binding library with this layout id and the default component. Each
 * method casts the library's result to this type.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * A first category of the mall as a plain row.
 */
public abstract class AdapterHomeMallFirstCategoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView categoryName;

  /**
   * Holds the category last stored by a subclass's setFirstCategory, and is null before that;
   * getFirstCategory returns it as is.
   */
  @Bindable
  protected com.zenvetia.mall.home.MallFirstCategoryDataObject mFirstCategory;

  protected AdapterHomeMallFirstCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
  }

  public abstract void setFirstCategory(@Nullable com.zenvetia.mall.home.MallFirstCategoryDataObject firstCategory);

  @Nullable
  public com.zenvetia.mall.home.MallFirstCategoryDataObject getFirstCategory() {
    return mFirstCategory;
  }

  @NonNull
  public static AdapterHomeMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and gets layout params only when it
    // is added to a container.
    return (AdapterHomeMallFirstCategoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_first_category, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (AdapterHomeMallFirstCategoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_home_mall_first_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHomeMallFirstCategoryBinding bind(@NonNull View view) {
    // Works on a view that was already inflated, so no new hierarchy is created.
    return (AdapterHomeMallFirstCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_mall_first_category);
  }
}
