package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.base.RoundCornerLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainViewModel;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject;

import app.ids.LayoutIds;

/**
 * Binding for adapter_new_painting_main: four images, three texts and a container, driven by a
 * PaintingSearchDataObject and a NewPaintingMainViewModel.
 */
public abstract class AdapterNewPaintingMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected PaintingSearchDataObject paintingSearch;

  @Bindable
  protected NewPaintingMainViewModel viewModel;

  /**
   * Views are passed in the order the subclass pulls them from its bindings array. Position, not
   * name, decides which field each one fills.
   */
  protected AdapterNewPaintingMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, ConstraintLayout item, LinearLayoutCompat linearContainer,
      RoundCornerLayout roundLayout, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.linearContainer = linearContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Null is accepted. The subclass decides what a null search item shows.
   */
  public abstract void setPaintingSearch(@Nullable PaintingSearchDataObject paintingSearch);

  /**
   * The view model is bound separately from the item, so one model can serve every row.
   */
  public abstract void setViewModel(@Nullable NewPaintingMainViewModel viewModel);

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @param bindingComponent The binding component to be used for this bind operation.
   * @return The ViewDataBinding instance that is bound to the given View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AdapterNewPaintingMainBinding bindWithComponent(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The cast only holds for a view inflated from adapter_new_painting_main.
    return (AdapterNewPaintingMainBinding)bind(bindingComponent, root, LayoutIds.adapter_new_painting_main);
  }

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @return The ViewDataBinding instance that is bound to the given View.
   */
  public static AdapterNewPaintingMainBinding bind(@NonNull View root) {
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
  public static AdapterNewPaintingMainBinding inflateIntoGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must not be null.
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
  public static AdapterNewPaintingMainBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The layout id is fixed here for the attached path.
    return (AdapterNewPaintingMainBinding)inflateInternal(inflater, LayoutIds.adapter_new_painting_main, parent, attachToParent, bindingComponent);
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
  public static AdapterNewPaintingMainBinding inflateWithComponentDetached(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent given, the view has no parent layout params until the caller adds it.
    return (AdapterNewPaintingMainBinding)inflateInternal(inflater, LayoutIds.adapter_new_painting_main, null, false, bindingComponent);
  }

  /**
   * Inflate a layout with a binding from {@code LayoutInflater}. The view is not attached to a parent view.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @return The ViewDataBinding instance of the inflated layout.
   */
  @NonNull
  public static AdapterNewPaintingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached path for callers that add the view themselves.
    return inflateWithComponentDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
