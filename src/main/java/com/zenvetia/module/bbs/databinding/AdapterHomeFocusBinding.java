package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem;

import app.ids.LayoutIds;

/**
 * Binding for adapter_home_focus: avatar, follow button with badge and text, three pictures and a
 * description, all fed from one HomeFocusItem.
 */
public abstract class AdapterHomeFocusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView followBadge;

  @NonNull
  public final FrameLayout followButton;

  @NonNull
  public final ImageView pic1Image;

  @NonNull
  public final ImageView pic2Image;

  @NonNull
  public final ImageView pic3Image;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView followText;

  @Bindable
  protected HomeFocusItem focusItem;

  /**
   * Views arrive in the order the subclass pulls them from its bindings array. Parameter position,
   * not name, decides which view fills which field.
   */
  protected AdapterHomeFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView followBadge, ImageView pic1Image, ImageView pic2Image,
      ImageView pic3Image, FrameLayout followButton, LinearLayoutCompat layoutPic,
      TextView followText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.followBadge = followBadge;
    this.pic1Image = pic1Image;
    this.pic2Image = pic2Image;
    this.pic3Image = pic3Image;
    this.followButton = followButton;
    this.followText = followText;
    this.descriptionText = descriptionText;
  }

  /**
   * Null is accepted. Every value that depends on the item then falls back to its empty or "not
   * following" form.
   */
  public abstract void setFocusItem(@Nullable HomeFocusItem focusItem);

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @param bindingComponent The binding component to be used for this bind operation.
   * @return The ViewDataBinding instance that is bound to the given View.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AdapterHomeFocusBinding bindWithComponent(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The cast only holds for a view inflated from adapter_home_focus.
    return (AdapterHomeFocusBinding)bind(bindingComponent, root, LayoutIds.adapter_home_focus);
  }

  /**
   * Bind a view to a specific layout.
   *
   * @param root The view to be bound.
   * @return The ViewDataBinding instance that is bound to the given View.
   */
  public static AdapterHomeFocusBinding bind(@NonNull View root) {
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
  public static AdapterHomeFocusBinding inflateIntoGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must not be null.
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
  public static AdapterHomeFocusBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate variant reaches this call or the detached one, so the layout id is set in one
    // place per path.
    return (AdapterHomeFocusBinding)inflateInternal(inflater, LayoutIds.adapter_home_focus, parent, attachToParent, bindingComponent);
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
  public static AdapterHomeFocusBinding inflateWithComponentDetached(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so the view gets no parent layout params until it is added somewhere.
    return (AdapterHomeFocusBinding)inflateInternal(inflater, LayoutIds.adapter_home_focus, null, false, bindingComponent);
  }

  /**
   * Inflate a layout with a binding from {@code LayoutInflater}. The view is not attached to a parent view.
   *
   * @param inflater The LayoutInflater that is responsible for inflating the view.
   * @return The ViewDataBinding instance of the inflated layout.
   */
  @NonNull
  public static AdapterHomeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to adapters that attach the row themselves.
    return inflateWithComponentDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
