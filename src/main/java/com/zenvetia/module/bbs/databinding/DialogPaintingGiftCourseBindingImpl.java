/*
 * Renders a PaintingGiftCourseDataObject into the gift course dialog. Construction maps seven view
 * slots and requests a first bind. setGiftCourse and invalidateAll record dirty bits and request
 * rebinds. executeBindings writes the course name and a sign-up label, and leaves the title, cover
 * and buttons for callers to drive.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * The gift course offered with a painting: its name and how many signed up.
 */
public class DialogPaintingGiftCourseBindingImpl extends DialogPaintingGiftCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 and 2 come from binding tags in the layout (course name and sign-up text); the four
   * views listed here are found by id alone. The 7 passed to mapBindings must exceed the largest
   * slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.tv_title, 3);
    sViewsWithIds.put(ViewIds.iv_cover, 4);
    sViewsWithIds.put(ViewIds.btn_cancel, 5);
    sViewsWithIds.put(ViewIds.btn_detail, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 0x1 marks a new gift course and 0x2 a full invalidation. -1 keeps all bits pending until the
   * constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  public DialogPaintingGiftCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogPaintingGiftCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The mapping tags on the two bound text views are cleared once they are captured.
    this.courseName.setTag(null);
    this.signUpText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the giftCourse id is accepted; any other id returns false so the caller knows it was
    // not used.
    if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.giftCourse == variableId) {
      setGiftCourse((PaintingGiftCourseDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGiftCourse(@Nullable PaintingGiftCourseDataObject giftCourse) {
    // Only the flags are guarded by the lock; the field is written outside it. requestRebind
    // defers the view update to executeBindings.
    this.giftCourse = giftCourse;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.giftCourse);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change made meanwhile flags the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaintingGiftCourseDataObject giftCourse = this.giftCourse;
    // Either bit leads to the same full rewrite of both text views.
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    // A null course clears the name, so the previous course's text is not left showing.
    TextViewBindingAdapter.setText(this.courseName, giftCourse != null ? giftCourse.getItemName() : null);
    Integer count = giftCourse != null ? giftCourse.getSignUpCount() : null;
    // A null count gives null text, not the word null followed by the suffix. A count of 12 gives
    // 12 followed by the fixed sign-up suffix.
    TextViewBindingAdapter.setText(this.signUpText, count == null ? null : count + "人已报名");
  }
}
