/*
 * Gives typed entry points for the item_free_course_adapter data binding. bind and inflate forward
 * DataBindingUtil's default component to the WithComponent variants. Those variants obtain the
 * binding the library maps to this layout ID and cast it to this type.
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
 * Abstract data-binding base for item_free_course_adapter. Instances come from ViewDataBinding for
 * this layout ID rather than from the constructor.
 */
public abstract class ItemFreeCourseAdapterBinding extends ViewDataBinding {
  /**
   * Used by the concrete subclass; the count tells the base class how many observable fields to
   * track.
   */
  protected ItemFreeCourseAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ItemFreeCourseAdapterBinding bindWithComponent(@NonNull View _view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the registered binder returns this type for item_free_course_adapter.
    return (ItemFreeCourseAdapterBinding) ViewDataBinding.bind(_bindingComponent, _view, LayoutIds.item_free_course_adapter);
  }

  @Deprecated
  @NonNull
  public static ItemFreeCourseAdapterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and no attach, so the caller must place the returned root.
    return (ItemFreeCourseAdapterBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_free_course_adapter, null, false, _bindingComponent);
  }

  public static ItemFreeCourseAdapterBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's current default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default component as bind.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
