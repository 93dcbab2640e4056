/*
 * Abstract data-binding base for the item_word_free_course layout. Its static bind and inflate
 * methods delegate to ViewDataBinding with this layout id and cast the result, so the concrete
 * instance comes from the data binding library's mapper. The non-deprecated entry points pass
 * DataBindingUtil's default component; the deprecated ones let callers supply their own.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class ItemWordFreeCourseBinding extends ViewDataBinding {
  protected ItemWordFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWordName) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ItemWordFreeCourseBinding bindWithComponent(@NonNull View _view,
      @Nullable Object _bindingComponent) {
    // ViewDataBinding.bind returns the binding registered for this layout id, and the cast fails
    // with ClassCastException if that binding is not a subclass of this type.
    return (ItemWordFreeCourseBinding) ViewDataBinding.bind(_bindingComponent, _view, LayoutIds.item_word_free_course);
  }

  @Deprecated
  @NonNull
  public static ItemWordFreeCourseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with a null parent and attachToParent false, so the root is never attached here.
    return (ItemWordFreeCourseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_word_free_course, null, false, _bindingComponent);
  }

  public static ItemWordFreeCourseBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
