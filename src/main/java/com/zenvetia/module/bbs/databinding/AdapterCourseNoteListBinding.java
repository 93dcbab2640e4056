package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem;

import app.ids.LayoutIds;

/**
 * Data-binding base for one course-note row. The item is stored here, and the implementation
 * subclass computes visibilities and texts from it.
 */
public abstract class AdapterCourseNoteListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final View spacerView;

  @Bindable
  protected PostItem item;

  /**
   * The positional order must match the casts from the bindings array in the implementation
   * subclass.
   */
  protected AdapterCourseNoteListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View spacerView, ImageView coverImage, ImageView secondaryImage,
      LinearLayoutCompat titleLayout, TextView contentText, TextView countText, TextView nameText,
      TextView dateText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacerView = spacerView;
    this.coverImage = coverImage;
    this.secondaryImage = secondaryImage;
    this.contentText = contentText;
    this.countText = countText;
    this.nameText = nameText;
    this.dateText = dateText;
    this.tagText = tagText;
  }

  /**
   * setVariable forwards the item binding variable to this method.
   */
  public abstract void setItem(@Nullable PostItem item);

  @Nullable
  public PostItem getItem() {
    return item;
  }

  @NonNull
  public static AdapterCourseNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCourseNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<AdapterCourseNoteListBinding>inflateInternal(inflater, LayoutIds.adapter_course_note_list, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterCourseNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean isAttachedToParent) {
    return inflate(inflater, parent, isAttachedToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCourseNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean isAttachedToParent,
      @Nullable Object bindingComponent) {
    // With isAttachedToParent true, parent must be non-null.
    return ViewDataBinding.<AdapterCourseNoteListBinding>inflateInternal(inflater, LayoutIds.adapter_course_note_list, parent, isAttachedToParent, bindingComponent);
  }

  public static AdapterCourseNoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCourseNoteListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view's layout is adapter_course_note_list.
    return (AdapterCourseNoteListBinding) bind(bindingComponent, view, LayoutIds.adapter_course_note_list);
  }
}
