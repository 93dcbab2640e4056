/*
 * Turns the current PostItem into visibility and text for the course note row's views. setItem
 * stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings later snapshots and clears the flags under the instance lock. It then derives
 * booleans from the note type, live time, content and picture URLs and applies them through
 * ViewStateHelper.setVisible and TextViewBindingAdapter.setText. Only two views are found by ID;
 * the other slots are filled from binding tags in the layout, which the constructor clears.
 */
package com.zenvetia.module.bbs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem;
import com.zenvetia.calligraphy.utils.ListUtils;
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTimeUtilsKt;

import bindingadapter.ViewStateHelper;
import app.ids.BindingIds;
import app.ids.ViewIds;

public class AdapterCourseNoteListBindingImpl extends AdapterCourseNoteListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * iv_cover and layout_title take slots 12 and 13 of the 14-slot array. Slot 0 is the root, and
   * slots 1 to 11 come from tagged views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.iv_cover, 12);
    sViewsWithIds.put(ViewIds.layout_title, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView leftIcon;

  @NonNull
  private final ImageView rightIcon;

  @NonNull
  private final TextView firstText;

  @NonNull
  private final TextView secondText;

  private long dirtyFlags = -1;
  public AdapterCourseNoteListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AdapterCourseNoteListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order: slot 10 becomes spacerView, 7 becomes
    // countText, 2 nameText, 1 dateText and 8 tagText. The private views in slots 3 to 6 are read
    // below.
    super(bindingComponent, root, 0
        , (View) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[9]
        , (LinearLayoutCompat) bindings[13]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        );
    // Tags are cleared once the views have been taken, so the binding tags no longer sit on the
    // views.
    this.spacerView.setTag(null);
    this.secondaryImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftIcon = (ImageView) bindings[3];
    this.leftIcon.setTag(null);
    this.rightIcon = (ImageView) bindings[4];
    this.rightIcon.setTag(null);
    this.firstText = (TextView) bindings[5];
    this.firstText.setTag(null);
    this.secondText = (TextView) bindings[6];
    this.secondText.setTag(null);
    this.contentText.setTag(null);
    this.countText.setTag(null);
    this.nameText.setTag(null);
    this.dateText.setTag(null);
    this.tagText.setTag(null);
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
    if (BindingIds.item == variableId) {
      setItem((PostItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PostItem item) {
    this.item = item;
    synchronized(this) {
      // Bit 0x1 marks a changed item. executeBindings recomputes every view when either 0x1 or 0x2
      // is set.
      dirtyFlags |= 0x1L;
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
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and reset inside the lock, so a setItem that arrives during binding
      // sets new bits and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PostItem item = this.item;
    String itemContent;
    boolean isNoteTypeOne;
    boolean isNoteTypeTwo;
    boolean hasLiveTime;
    String liveTimeText;
    boolean contentEmpty;
    boolean contentNotEmpty;

    if ((dirtyFlags & 0x3L) != 0) {
      int itemNoteType;
      long itemLiveTime;
      // A null item is treated as note type 0, live time 0 and no content. No type-specific view
      // shows, no live time shows, and the empty-content views are shown.
      if (item != null) {
        itemNoteType = item.getNoteType();
        itemLiveTime = item.getLiveTime();
        itemContent = item.getContent();
      } else {
        itemLiveTime = 0;
        itemNoteType = 0;
        itemContent = null;
      }

      isNoteTypeOne = itemNoteType == 1;
      isNoteTypeTwo = itemNoteType == 2;
      hasLiveTime = itemLiveTime > 0;
      liveTimeText = PostTimeUtilsKt.formatFullTime(itemLiveTime);
      contentEmpty = TextUtils.isEmpty(itemContent);
      // Flag bits 0x4/0x8 and 0x10/0x20 record which branch each condition took.
      if ((dirtyFlags & 0x3L) != 0) {
        // These branch bits decide below whether picture URLs are read: 0x4 means the note is not
        // type one, and 0x20 means a live time is set.
        dirtyFlags |= isNoteTypeOne ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (hasLiveTime) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      contentNotEmpty = !contentEmpty;
    } else {
      isNoteTypeTwo = false;
      itemContent = null;
      hasLiveTime = false;
      liveTimeText = null;
      contentEmpty = false;
      contentNotEmpty = false;
      isNoteTypeOne = false;
    }

    boolean picUrlsEmpty;
    boolean picUrlsPresent;
    // Picture URLs are read only when the note is not type one or has a live time. For example,
    // type 1 with live time 0 sets 0x8|0x10, skips this block and leaves picUrlsEmpty false.
    if ((dirtyFlags & 0x24L) != 0) {
      picUrlsEmpty = ListUtils.isEmpty(item != null ? item.getPicUrls() : null);
      // picUrlsPresent only matters when a live time is set, because showLiveTime ignores it
      // otherwise.
      if ((dirtyFlags & 0x20L) != 0) {
        picUrlsPresent = !picUrlsEmpty;
      } else {
        picUrlsPresent = false;
      }
    } else {
      picUrlsEmpty = false;
      picUrlsPresent = false;
    }

    long rebindFlags = dirtyFlags & 0x3L;
    boolean showDateText;
    boolean showLiveTime;
    if (rebindFlags != 0) {
      // Type 2 with live time 0 and no pictures gives 0x4|0x10 and picUrlsEmpty true, so dateText
      // shows while secondaryImage and tagText hide. Type 1 with a live time and pictures shows
      // all three.
      showDateText = isNoteTypeOne ? true : picUrlsEmpty;
      showLiveTime = hasLiveTime ? picUrlsPresent : false;
    } else {
      showLiveTime = false;
      showDateText = false;
    }

    if (rebindFlags != 0) {
      // contentNotEmpty is the negation of contentEmpty, so each pair shows exactly one of its
      // views: leftIcon and rightIcon, firstText and secondText, contentText and countText.
      ViewStateHelper.setVisible(spacerView, contentNotEmpty);
      ViewStateHelper.setVisible(secondaryImage, showLiveTime);
      ViewStateHelper.setVisible(leftIcon, contentNotEmpty);
      ViewStateHelper.setVisible(this.rightIcon, contentEmpty);
      ViewStateHelper.setVisible(this.firstText, contentNotEmpty);
      ViewStateHelper.setVisible(secondText, contentEmpty);
      TextViewBindingAdapter.setText(contentText, itemContent);
      ViewStateHelper.setVisible(contentText, contentNotEmpty);
      ViewStateHelper.setVisible(countText, contentEmpty);
      ViewStateHelper.setVisible(nameText, isNoteTypeTwo);
      ViewStateHelper.setVisible(dateText, showDateText);
      // tagText is given the formatted live time even when the live time is 0, but it is visible
      // only when showLiveTime holds.
      TextViewBindingAdapter.setText(tagText, liveTimeText);
      ViewStateHelper.setVisible(tagText, showLiveTime);
    }
  }
}
