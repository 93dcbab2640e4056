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

import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_first_sort_tab. It holds one text view and two bindable tabs: sortTab is the
 * tab this row shows, and selectedSortTab is the tab currently chosen.
 */
public abstract class AdapterFirstSortTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView skuNameText;

  @Bindable
  protected SortTabDataObject sortTab;

  @Bindable
  protected SortTabDataObject selectedSortTab;

  /**
   * _localFieldCount is how many observable fields the subclass watches. skuNameText is passed in
   * already looked up by the subclass.
   */
  protected AdapterFirstSortTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView skuNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuNameText = skuNameText;
  }

  /**
   * Both setters accept null. Each one marks the row for a rebind rather than updating views at
   * once.
   */
  public abstract void setSortTab(@Nullable SortTabDataObject sortTab);

  public abstract void setSelectedSortTab(@Nullable SortTabDataObject selectedSortTab);

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @param bindingComponent The binding component to be used for this bind operation.
   * @return The ViewDataBinding instance that is bound to the given View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AdapterFirstSortTabBinding bindWithComponent(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The cast only holds for a view inflated from adapter_first_sort_tab, because bind picks the
    // binding class by that layout id.
    return (AdapterFirstSortTabBinding)bind(bindingComponent, root, LayoutIds.adapter_first_sort_tab);
  }

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @return The ViewDataBinding instance that is bound to the given View.
   */
  public static AdapterFirstSortTabBinding bind(@NonNull View root) {
    // This uses the process-wide default binding component.
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate a layout with a binding layout.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @param root The root ViewGroup into which this view will be attached, may be null.
   * @param attachToRoot True if the inflated view should be attached to the root, false otherwise.
   * @return The ViewDataBinding instance of the inflated layout.
   */
  @NonNull
  public static AdapterFirstSortTabBinding inflateIntoGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, so root must be non-null in that case.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate a layout with a binding.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @param parent The root ViewGroup into which this view will be attached, may be null.
   * @param attachToParent True if the inflated view should be attached to the parent, false otherwise.
   * @param bindingComponent The binding component to be used for this bind operation.
   * @return The ViewDataBinding instance of the inflated layout.
   * @deprecated Use {@link #inflateIntoGroup(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterFirstSortTabBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id is fixed here. Every inflate variant ends in this call or in the detached one
    // below.
    return (AdapterFirstSortTabBinding)inflateInternal(inflater, LayoutIds.adapter_first_sort_tab, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflate a layout with a binding.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @param bindingComponent The binding component to be used for this bind operation.
   * @return The ViewDataBinding instance of the inflated layout.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AdapterFirstSortTabBinding inflateWithComponentDetached(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The null parent and false flag leave the view unattached with no parent layout params; the
    // caller adds it.
    return (AdapterFirstSortTabBinding)inflateInternal(inflater, LayoutIds.adapter_first_sort_tab, null, false, bindingComponent);
  }

  /**
   * Inflate a layout with a binding from {@code LayoutInflater}. The view is not attached to a parent view.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @return The ViewDataBinding instance of the inflated layout.
   */
  @NonNull
  public static AdapterFirstSortTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the usual path for list rows that the adapter attaches itself.
    return inflateWithComponentDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
