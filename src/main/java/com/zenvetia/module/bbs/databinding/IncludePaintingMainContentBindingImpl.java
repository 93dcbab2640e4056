/*
 * Fills a painting's texts from two inputs. The data object supplies the name, the author line and
 * the synopsis. The view model supplies two LiveData counts, watched in slots 0 and 1. setData
 * sets bit 0x1, setMainData sets 0x2, and a count change or invalidateAll sets 0x4.
 * executeBindings takes the mask under the lock and, when it is nonzero, redraws every text
 * instead of choosing views by bit. The author line joins the author and the time with a middle
 * dot, or shows whichever of the two is present.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainViewModel;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * The painting of the older painting home: name, author and dynasty, story, and its like and comment counts (live from the view model).
 */
public class IncludePaintingMainContentBindingImpl extends IncludePaintingMainContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.tv_trigger_call_text, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as dirty even before invalidateAll
   * runs.
   */
  private long dirtyFlags = -1;

  public IncludePaintingMainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, five tagged text views, and tvTriggerCallText, which is found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IncludePaintingMainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 local fields are the like-count and comment-count LiveData slots.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // mapBindings found these views through their tags; the tags are reset to null once the fields
    // hold the views.
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    this.tvAuthor.setTag(null);
    this.tvSynopsis.setTag(null);
    this.tvTriggerIcon.setTag(null);
    this.tvCommentCount.setTag(null);
    setRootTag(root);
    // Queues the first pass so every text is filled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 makes the mask nonzero, and a nonzero mask is all that executeBindings checks.
      dirtyFlags = 0x4L;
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
    // Any id other than data or mainData returns false and changes nothing.
    if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.data == variableId) {
      setData((PaintingHomeDataObject) variable);
    }
    else if (com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.mainData == variableId) {
      setMainData((PaintingMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable PaintingHomeDataObject data) {
    this.data = data;
    synchronized(this) {
      // Any bit makes the next pass redraw everything, so 0x1 only signals that a pass is due.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.data);
    super.requestRebind();
  }

  @Override
  public void setMainData(@Nullable PaintingMainViewModel mainData) {
    this.mainData = mainData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.zenvetia.calligraphy.ui.bbs.painting.PaintingBindingIds.mainData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Either count changing marks the whole row for a rebind.
    if (fieldId == BindingIds._all && (localFieldId == 0 || localFieldId == 1)) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      // Returning true tells the base class that a rebind is needed.
      return true;
    }
    // Other field ids or slots leave the mask untouched.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copy and clear under the lock so that changes arriving mid-pass set bits for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaintingHomeDataObject data = this.data;
    PaintingMainViewModel mainData = this.mainData;
    // An empty mask skips the pass. Otherwise all five texts are redrawn, whatever bits were set.
    if (dirtyFlags == 0) {
      return;
    }
    String author = data != null ? data.getOpusAuthor() : null;
    if (data != null && data.getOpusTime() != null && !data.getOpusTime().isEmpty()) {
      // Example: author "A" and time "T" give "A · T"; an empty or null author with time "T" gives
      // "T"; a null or empty time leaves the author as it is, which may be null.
      author = author == null || author.isEmpty() ? data.getOpusTime() : author + " · " + data.getOpusTime();
    }
    TextViewBindingAdapter.setText(this.tvName, data != null ? data.getOpusName() : null);
    TextViewBindingAdapter.setText(this.tvAuthor, author);
    TextViewBindingAdapter.setText(this.tvSynopsis, data != null ? data.getOpusSynopsis() : null);
    // Without a view model, both LiveData values are null. Registering null empties slots 0 and 1,
    // and null is passed to the count texts.
    MutableLiveData<String> likes = mainData != null ? mainData.getThumbsupCountLiveData() : null;
    MutableLiveData<String> comments = mainData != null ? mainData.getCommentCountLiveData() : null;
    // Slots 0 and 1 follow the counts, so a new count rebinds the texts.
    updateLiveDataRegistration(0, likes);
    updateLiveDataRegistration(1, comments);
    // getValue is null until a count is posted, and that null goes straight to the text.
    TextViewBindingAdapter.setText(this.tvTriggerIcon, likes != null ? likes.getValue() : null);
    TextViewBindingAdapter.setText(this.tvCommentCount, comments != null ? comments.getValue() : null);
  }
}
