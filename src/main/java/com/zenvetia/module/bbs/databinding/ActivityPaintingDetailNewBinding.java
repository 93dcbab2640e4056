/*
 * Declares the data-binding class for activity_painting_detail_new, with typed view fields and a
 * bindable view-model slot; a concrete subclass supplies setViewModel and the binding logic. The
 * inflate overloads pass the layout ID to ViewDataBinding.inflateInternal, and the bind overloads
 * pass it to ViewDataBinding.bind, so the data-binding runtime creates the concrete subclass. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel;

import app.ids.LayoutIds;

/**
 * Binding for activity_painting_detail_new: the painting pager, a close button, and the previous
 * and next buttons with their bar, which the view model's toggle state shows or hides.
 */
public abstract class ActivityPaintingDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected NewPaintingDetailViewModel viewModel;

  /**
   * Called by the generated subclass with views it has already mapped from the layout;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected ActivityPaintingDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, ImageView firstImage, ImageView secondImage,
      ConstraintLayout stateLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.stateLayout = stateLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract because storing the model and scheduling a rebind are done in the generated subclass.
   */
  public abstract void setViewModel(@Nullable NewPaintingDetailViewModel viewModel);

  /**
   * Returns whatever was last passed to setViewModel, or null before any call.
   */
  @Nullable
  public NewPaintingDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityPaintingDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaintingDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout and builds the binding for its root, even when attachToRoot
    // also adds that root to root.
    return ViewDataBinding.<ActivityPaintingDetailNewBinding>inflateInternal(inflater,
        LayoutIds.activity_painting_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaintingDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaintingDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityPaintingDetailNewBinding>inflateInternal(inflater,
        LayoutIds.activity_painting_detail_new, null, false, component);
  }

  public static ActivityPaintingDetailNewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaintingDetailNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the runtime which binding class to create for this view; the cast
    // narrows the result it returns.
    return (ActivityPaintingDetailNewBinding)bind(component, view,
        LayoutIds.activity_painting_detail_new);
  }
}
