/*
 * Fills a hot-topic row from its item. The topic name goes into nameText, and a participant string
 * formatted from item_home_prime_topic_string_visitnum goes into both tags, only one of which is
 * visible. Two dirty bits drive the work: setItem sets 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears them under a lock before writing the views.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.ViewStateHelper;
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HotTopicDataObject;

import app.ids.BindingIds;
import app.ids.StringResources;
import app.ids.ViewIds;

/**
 * Shows a hot topic's name and its participant count, in the wide tag for 100 or more participants,
 * else in the narrow one.
 */
public class ItemHomePrimeTopicBindingImpl extends ItemHomePrimeTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no binding expression get slots after the tagged ones: container at 4,
    // icon at 5.
    sViewsWithIds.put(ViewIds.layout_container, 4);
    sViewsWithIds.put(ViewIds.iv_icon, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemHomePrimeTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root, 1 to 3 come from view tags, and 4 and 5 come from the id map
    // above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemHomePrimeTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the wide tag and slot 3 the narrow one, because the base constructor takes
    // narrowTag before wideTag.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.narrowTag.setTag(null);
    this.wideTag.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones value so only the full-rebind bit remains.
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
    // Any other id leaves the item unchanged and returns false.
    if (BindingIds.item == variableId) {
      setItem((HotTopicDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HotTopicDataObject item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.item);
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
      // Reads and clears under the lock, so a setItem arriving during a bind sets a fresh bit and
      // requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HotTopicDataObject item = this.item;
    java.lang.String itemTopicName = null;
    int participateNum = 0;
    java.lang.String participateText = null;
    boolean isWide = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the name null and the count at 0, so the row shows the narrow tag
        // with a zero count; a null count on its own also becomes 0.
        if (item != null) {
          // read item.topicName
          itemTopicName = item.getTopicName();
          // read item.participateNum
          participateNum = item.getParticipateNum() == null ? 0 : item.getParticipateNum();
        }
        // 100 is the lowest wide value: 99 shows narrowTag, while 100 or 150 shows wideTag.
        isWide = participateNum >= 100;
        // Both tags receive the same text; the visibility calls below decide which one is seen.
        participateText = getRoot().getResources().getString(StringResources.item_home_prime_topic_string_visitnum, participateNum);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, itemTopicName);
      TextViewBindingAdapter.setText(this.wideTag, participateText);
      TextViewBindingAdapter.setText(this.narrowTag, participateText);
      ViewStateHelper.setVisible(this.wideTag, isWide);
      ViewStateHelper.setVisible(this.narrowTag, !isWide);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
