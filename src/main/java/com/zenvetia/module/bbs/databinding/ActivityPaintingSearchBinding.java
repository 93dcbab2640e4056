/*
 * Declares the data binding type for the painting search layout: public fields for the views the
 * screen uses, the bindable PaintingSearchViewModel, and static factories. The factories send
 * inflation and binding through ViewDataBinding and DataBindingUtil, which return the concrete
 * subclass registered for this layout. That subclass supplies setViewModel and the bindings that
 * link the search text field to the view model.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.base.KeyboardConstraintLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel;
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;

public abstract class ActivityPaintingSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final KeyboardConstraintLayout keyboardLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchInput;

  /**
   * Set only through the subclass's setViewModel, which also marks the binding dirty and notifies
   * listeners of the viewModel property.
   */
  @Bindable
  protected PaintingSearchViewModel viewModel;

  /**
   * Receives every view in layout order but stores only the seven declared fields;
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ActivityPaintingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryButton, TextView clearButton, View divider, ClassicsFooter footer,
      BBSRefreshHeaderView header, ImageView ivSearch, KeyboardConstraintLayout keyboardLayout,
      ConstraintLayout layoutSearch, SmartRefreshLayout layoutSmart, RecyclerView recyclerView,
      ToolbarBinding toolbar, TextView searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryButton = categoryButton;
    this.clearButton = clearButton;
    this.keyboardLayout = keyboardLayout;
    this.searchLayout = layoutSearch;
    this.smartRefreshLayout = layoutSmart;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  public abstract void setViewModel(@Nullable PaintingSearchViewModel vm);

  @NonNull
  public static ActivityPaintingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so callers need not pass one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaintingSearchBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; ViewDataBinding picks the concrete class for
    // this layout id.
    return ViewDataBinding.<ActivityPaintingSearchBinding>inflateInternal(inflater, LayoutIds.activity_painting_search, null, false, component);
  }

  public static ActivityPaintingSearchBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaintingSearchBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id on the given view and casts it to this
    // type.
    return (ActivityPaintingSearchBinding)bind(component, view, LayoutIds.activity_painting_search);
  }
}
