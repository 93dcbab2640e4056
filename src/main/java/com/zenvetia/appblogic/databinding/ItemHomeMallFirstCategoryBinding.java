/*
 * Declares the data-binding type for item_home_mall_first_category, unlike the plain view bindings
 * around it. The inflate and bind entry points hand the layout id to ViewDataBinding, which
 * creates the matching ItemHomeMallFirstCategoryBindingImpl; the single-argument overloads use
 * DataBindingUtil's default component.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class ItemHomeMallFirstCategoryBinding extends ViewDataBinding {
  protected ItemHomeMallFirstCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutSelected, TextView tvUnselect) {
    // Only the component, root and local field count reach the superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no container layout params.
    return ViewDataBinding.<ItemHomeMallFirstCategoryBinding>inflateInternal(inflater, LayoutIds.item_home_mall_first_category, null, false, component);
  }

  public static ItemHomeMallFirstCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeMallFirstCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class registered for this layout id; the cast
    // fails if the view was inflated from another layout.
    return (ItemHomeMallFirstCategoryBinding)bind(component, view, LayoutIds.item_home_mall_first_category);
  }
}
