/*
 * Declares the gift course dialog's views and its one bindable variable, plus factories that
 * inflate or bind the layout through the default DataBindingComponent. The Impl subclass fills the
 * fields and implements setGiftCourse. Callers inflate here, then set the course and let the
 * binding render it.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDataObject;

import app.ids.LayoutIds;

/**
 * Binding for dialog_painting_gift_course.
 */
public abstract class DialogPaintingGiftCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView detailButton;

  /**
   * Written only by the subclass setter, which also flags a rebind; assigning this field directly
   * would not refresh the views.
   */
  @Bindable
  protected PaintingGiftCourseDataObject giftCourse;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   * The view arguments follow the slot order the subclass reads.
   */
  protected DialogPaintingGiftCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseName, TextView signUpText, TextView titleText, ImageView coverImage, TextView cancelButton, TextView detailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseName = courseName;
    this.signUpText = signUpText;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.cancelButton = cancelButton;
    this.detailButton = detailButton;
  }

  public abstract void setGiftCourse(@Nullable PaintingGiftCourseDataObject giftCourse);

  @Nullable
  public PaintingGiftCourseDataObject getGiftCourse() {
    return giftCourse;
  }

  @NonNull
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<DialogPaintingGiftCourseBinding>inflateInternal(inflater, LayoutIds.dialog_painting_gift_course, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  public static DialogPaintingGiftCourseBinding bind(@NonNull View view) {
    // Expects the root view of this layout; the cast assumes the binding found for that view is of
    // this type.
    return (DialogPaintingGiftCourseBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_painting_gift_course);
  }
}
