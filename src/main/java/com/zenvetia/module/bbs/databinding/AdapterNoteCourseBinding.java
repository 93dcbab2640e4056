/*
 * Holds the three text views of a note-course row and the bindable note, with factories that
 * inflate the layout or bind an existing view through the data-binding runtime. The subclass in
 * this package implements setNote and fills the two count views when it rebinds. The content view
 * is exposed for callers to use directly.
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

import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject;

import app.ids.LayoutIds;

/**
 * Data-binding base for one row of my note courses: the course text and the counts of its notes
 * and questions, bound from the note course.
 */
public abstract class AdapterNoteCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView questionText;

  /**
   * Read by getNote; written through the subclass's setNote so that a rebind gets scheduled.
   */
  @Bindable
  protected NoteCourseDataObject mNote;

  /**
   * The text views arrive already found by the subclass, in the order content, focusText,
   * questionText.
   */
  protected AdapterNoteCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView focusText, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.focusText = focusText;
    this.questionText = questionText;
  }

  public abstract void setNote(@Nullable NoteCourseDataObject note);

  @Nullable
  public NoteCourseDataObject getNote() {
    return mNote;
  }

  @NonNull
  public static AdapterNoteCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the overloads without one pass the default component.
   */
  @NonNull
  @Deprecated
  public static AdapterNoteCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterNoteCourseBinding>inflateInternal(inflater, LayoutIds.adapter_note_course, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNoteCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNoteCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterNoteCourseBinding>inflateInternal(inflater, LayoutIds.adapter_note_course, null, false, component);
  }

  /**
   * Binds an already inflated view of adapter_note_course without inflating again.
   */
  public static AdapterNoteCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNoteCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterNoteCourseBinding)bind(component, view, LayoutIds.adapter_note_course);
  }
}
