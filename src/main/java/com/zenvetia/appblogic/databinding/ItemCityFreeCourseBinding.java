/*
 * Data-binding handle for a layout with no variables and no exposed views. The plain bind and
 * inflate helpers pass the default component to their deprecated WithComponent counterparts. Those
 * take the component explicitly, call ViewDataBinding with this layout id and cast the result. All
 * four helpers therefore resolve through the same two ViewDataBinding calls.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for item_city_free_course. Instances come from ViewDataBinding for
 * this layout ID rather than from the constructor.
 */
public abstract class ItemCityFreeCourseBinding extends ViewDataBinding {
  /**
   * Sets up only the base state: there are no view fields, and the field count is passed straight
   * through.
   */
  protected ItemCityFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Deprecated entry that takes the component explicitly; bind forwards here with the default
   * component.
   */
  @Deprecated
  public static ItemCityFreeCourseBinding bindWithComponent(@NonNull View _view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the registered binder returns this type for item_city_free_course.
    return (ItemCityFreeCourseBinding) ViewDataBinding.bind(_bindingComponent, _view, LayoutIds.item_city_free_course);
  }

  @Deprecated
  @NonNull
  public static ItemCityFreeCourseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Always inflates detached with a null parent, so this path offers no attach option.
    return (ItemCityFreeCourseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_city_free_course, null, false, _bindingComponent);
  }

  public static ItemCityFreeCourseBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCityFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // The same delegation for inflation, always detached and with no parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
