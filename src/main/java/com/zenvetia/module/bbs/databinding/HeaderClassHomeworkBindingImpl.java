/*
 * Implements the class-homework header binding for a layout whose root is an array of views,
 * copying four homework values into text views. The constructors map eleven tagged views into
 * slots, give ten to the base class, keep slot 10 privately, and then invalidate so that a first
 * pass is queued. setHomework sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits and, if either bit was set, reads the object and writes the texts.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ids.BindingIds;

public class HeaderClassHomeworkBindingImpl extends HeaderClassHomeworkBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, every view is found through its binding tag rather than by its view id.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final TextView mboundView10;

  /**
   * Bit 0x1 means the homework changed and bit 0x2 means a full refresh; the all-ones start value
   * lasts only until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public HeaderClassHomeworkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private HeaderClassHomeworkBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // root[0] serves as the base class's root view. The slot order here, not the field names,
    // decides which view each field holds; for example, nameText comes from slot 0 and countText
    // from slot 1.
    super(bindingComponent, root[0], 0
      , (android.view.View) bindings[9]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
       );
    // Each mapped view's tag is reset to null once the view has been found.
    this.dividerView.setTag(null);
    this.avatarImage.setTag(null);
    this.containerLayout.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.nameText.setTag(null);
    this.contentText.setTag(null);
    this.numberText.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    this.statusText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are assigned rather than OR-ed, so a pending 0x1 is dropped; executeBindings
      // treats both bits alike through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the homework id is accepted; any other id returns false and leaves the state untouched.
    if (BindingIds.homework == variableId) {
      setHomework((com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomework(@Nullable com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject Homework) {
    // Setting the same object, or null, still marks the binding dirty and notifies listeners, so a
    // rebind always follows.
    this.mHomework = Homework;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.homework);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject homework = mHomework;
    java.lang.String hometeacher = null;
    java.lang.String stringBuilderToStringMHomeworkSubmitWorksCountJavaLangObjectNullStringMHomeworkSubmitWorksCount = null;
    int homeworkSubmitWorksCount = 0;
    java.lang.String homeclassName = null;
    java.lang.String homeclassTime = null;

    // Example: right after construction the flags are 0x2, and after setHomework they are 0x3;
    // both give a nonzero result under the 0x3 mask, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null homework the three strings stay null and the count stays 0.
      if (homework != null) {
        // read homework.classTeacher
        hometeacher = homework.getClassTeacher();
        // read homework.submitWorksCount
        homeworkSubmitWorksCount = homework.getSubmitWorksCount();
        // read homework.classTime
        homeclassTime = homework.getClassTime();
        // read homework.className
        homeclassName = homework.getClassName();
      }


      // read (homework.submitWorksCount)
      stringBuilderToStringMHomeworkSubmitWorksCountJavaLangObjectNullStringMHomeworkSubmitWorksCount = "" + homeworkSubmitWorksCount;
    }
    // This uses the same mask as the read above, so views are written exactly when their values
    // were just read.
    if ((dirtyFlags & 0x3L) != 0) {

      // By the code, nameText gets the class name, numberText the count as text, titleText the
      // teacher and statusText the time. A null homework still shows "0" in numberText, because
      // the count is joined to an empty string.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, homeclassName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, stringBuilderToStringMHomeworkSubmitWorksCountJavaLangObjectNullStringMHomeworkSubmitWorksCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, hometeacher);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, homeclassTime);
    }
  }
}
