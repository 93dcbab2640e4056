/*
 * Declares the abstract data binding for the class-homework header layout. It stores ten views
 * passed up by a subclass and one bindable homework object, whose setter the subclass supplies.
 * The static factories either inflate header_class_homework or bind a view that is already
 * inflated. The short forms pass DataBindingUtil's default component to the deprecated long forms,
 * which cast the result to this type.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject;

import app.ids.LayoutIds;

public abstract class HeaderClassHomeworkBinding extends ViewDataBinding {

  /**
   * Filled only through the subclass's setHomework; getHomework returns it unchanged, and it is
   * null until set.
   */
  @Bindable
  protected ClassWorkViewObject mHomework;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  /**
   * Each view argument is stored in the public field at the same position in the order given; the
   * subclass decides which mapped slot feeds which field.
   */
  protected HeaderClassHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ImageView avatarImage, LinearLayout containerLayout, TextView nameText,
      TextView contentText, TextView numberText, TextView titleText, TextView timeText,
      TextView statusText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.containerLayout = containerLayout;
    this.nameText = nameText;
    this.contentText = contentText;
    this.numberText = numberText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
  }

  /**
   * The implementation stores the object, sets dirty bit 0x1 and requests a rebind, so the texts
   * change on the next binding pass rather than at once.
   */
  public abstract void setHomework(@Nullable ClassWorkViewObject homework);

  @Nullable
  public ClassWorkViewObject getHomework() {
    return mHomework;
  }

  @Deprecated
  public static HeaderClassHomeworkBinding bindView(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The layout id tells the data-binding library which binding class to build for the view, and
    // the result is cast to this type.
    return (HeaderClassHomeworkBinding)bind(dataBindingComponent, view, LayoutIds.header_class_homework);
  }

  @NonNull
  @Deprecated
  public static HeaderClassHomeworkBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
    // Passing parent lets its layout parameters apply to the inflated root even when
    // attachToParent is false.
    return (HeaderClassHomeworkBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_class_homework,
        parent, attachToParent, dataBindingComponent);
  }

  @NonNull
  @Deprecated
  public static HeaderClassHomeworkBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With a null parent the inflated root is left detached, and the caller must add it to a
    // container.
    return (HeaderClassHomeworkBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_class_homework,
        null, false, dataBindingComponent);
  }

  @NonNull
  public static HeaderClassHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as inflateWithComponent but with the app's default component, which is null when none
    // was set.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderClassHomeworkBinding bind(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderClassHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
