/*
 * Declares the row binding for a second-level sort tab: a course name text view plus two bindable
 * values, the row's own tab and the tab now selected. Callers get an instance through the static
 * inflate or bind methods, which pass the adapter_second_sort_tab layout to ViewDataBinding. They
 * then supply both values through the abstract setters that a subclass implements.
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

import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SecondTabEntityObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_second_sort_tab: one text view and two bindable tabs, tab (this row) and
 * selectedTab (the tab currently chosen).
 */
public abstract class AdapterSecondSortTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseNameText;

  /**
   * The row's own tab, written by a subclass setter and read back by getTab.
   */
  @Bindable
  protected SecondTabEntityObject tab;

  /**
   * The tab now chosen, which the row compares with tab to decide how it is drawn.
   */
  @Bindable
  protected SecondTabEntityObject selectedTab;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected AdapterSecondSortTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseNameText = courseNameText;
  }

  public abstract void setTab(@Nullable SecondTabEntityObject tab);

  public abstract void setSelectedTab(@Nullable SecondTabEntityObject selectedTab);

  @Nullable
  public SecondTabEntityObject getTab() {
    return tab;
  }

  @Nullable
  public SecondTabEntityObject getSelectedTab() {
    return selectedTab;
  }

  @NonNull
  public static AdapterSecondSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSecondSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, cast to this type.
    return ViewDataBinding.<AdapterSecondSortTabBinding>inflateInternal(inflater, LayoutIds.adapter_second_sort_tab, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSecondSortTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSecondSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdapterSecondSortTabBinding>inflateInternal(inflater, LayoutIds.adapter_second_sort_tab, null, false, component);
  }

  public static AdapterSecondSortTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSecondSortTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast assumes the view came from
    // adapter_second_sort_tab.
    return (AdapterSecondSortTabBinding)bind(component, view, LayoutIds.adapter_second_sort_tab);
  }
}
