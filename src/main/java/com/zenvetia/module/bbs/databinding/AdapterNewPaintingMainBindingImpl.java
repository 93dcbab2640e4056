/*
 * Generated binding for a painting list row that shows the painting's name, an author line, a like
 * count and a like icon. Each setter stores its variable, sets a bit in dirtyFlags under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits and, if
 * any is set, recomputes all four outputs from the current painting and view model at once.
 * setVariable routes the two variable IDs to those setters.
 */
package com.zenvetia.module.bbs.databinding;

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

import com.zenvetia.calligraphy.base.RoundCornerLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainViewModel;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject;

import app.ids.BindingIds;
import app.ids.DrawableRes;
import app.ids.ViewIds;

/**
 * Painting row binding. Flag 0x1 means the painting changed, 0x2 the view model, and 0x4
 * invalidate all. The texts and the like icon follow the painting; the like count's wording comes
 * from the view model.
 */
public class AdapterNewPaintingMainBindingImpl extends AdapterNewPaintingMainBinding {
  /**
   * Null because the row includes no nested layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each ID-only view to its slot in the array that mapBindings builds.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 0-4 come from the layout's binding tags; views with only an ID take 5-9.
    sViewsWithIds.put(ViewIds.first_image, 5);
    sViewsWithIds.put(ViewIds.second_image, 6);
    sViewsWithIds.put(ViewIds.fourth_image, 7);
    sViewsWithIds.put(ViewIds.linear_container, 8);
    sViewsWithIds.put(ViewIds.round_layout, 9);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4, so the first
   * executeBindings always does work.
   */
  private long dirtyFlags = -1;

  public AdapterNewPaintingMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the row's view tree into an array of 10 slots, one per tagged or
    // ID-bearing view, using sViewsWithIds to place the ID-only ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AdapterNewPaintingMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observable local fields, matching onFieldChange having nothing to handle. Slot 4,
    // the like icon, comes from a binding tag, unlike the ID-only images in slots 5 to 7.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (LinearLayoutCompat) bindings[8]
        , (RoundCornerLayout) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // mapBindings has already used these binding tags to find the views, so they are cleared.
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.thirdImage.setTag(null);
    // Records this binding on the root view so that a later lookup of the binding for that view
    // can find it.
    setRootTag(root);
    // Marks everything dirty so the first pass fills the row even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because a full invalidation makes earlier per-variable bits
      // irrelevant and executeBindings treats any set bit the same way.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, that is, between a setter or invalidateAll and the next
      // executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown variable IDs return false so the caller can tell the variable does not belong to
    // this layout; a value of the wrong type for a known ID throws ClassCastException.
    boolean variableSet = true;
    if (BindingIds.paintingSearch == variableId) {
      setPaintingSearch((PaintingSearchDataObject) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((NewPaintingMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPaintingSearch(@Nullable PaintingSearchDataObject paintingSearch) {
    this.paintingSearch = paintingSearch;
    synchronized(this) {
      // Flags change only under the lock, because executeBindings reads and clears them under the
      // same lock.
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners of the property change, then schedules the rebind that applies it to the
    // views.
    notifyPropertyChanged(BindingIds.paintingSearch);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable NewPaintingMainViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Same pattern as the painting setter, with bit 0x2 for the view model.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the row observes no fields, so no field change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing happen together, so a setter that runs after this point sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaintingSearchDataObject painting = this.paintingSearch;
    NewPaintingMainViewModel model = this.viewModel;
    // 0x7 covers all three flags; with none set, there is nothing to update.
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    String name = null;
    String author = null;
    int likes = 0;
    boolean liked = false;
    // A null painting leaves the name and author null and the count at 0, which empties both texts
    // and shows the not-praised icon.
    if (painting != null) {
      name = painting.getOpusName();
      // The author line reads "author · dynasty" when both are known.
      author = painting.getOpusAuthor();
      // For author "A" and time "Tang" the line becomes "A · Tang". With a null or empty author it
      // is just "Tang", and with no time it stays the author as is, possibly null.
      if (painting.getOpusTime() != null && !painting.getOpusTime().isEmpty()) {
        author = author == null || author.isEmpty() ? painting.getOpusTime() : author + " · " + painting.getOpusTime();
      }
      // A null like count becomes 0 here instead of failing when unboxed.
      likes = painting.getThumbsupNum() == null ? 0 : painting.getThumbsupNum();
      // Only the value 1 counts as liked; null, 0 or any other value selects the not-praised icon.
      liked = painting.isLike() != null && painting.isLike() == 1;
    }
    // Without a view model the count is shown as a plain number.
    String likeText = model != null ? model.formatCount(likes, "") : String.valueOf(likes);
    // All four outputs are rewritten on every pass, whichever flag caused it. For example, setting
    // only the view model still resets both texts and the icon from the current painting.
    TextViewBindingAdapter.setText(this.firstText, name);
    TextViewBindingAdapter.setText(this.secondText, author);
    TextViewBindingAdapter.setText(this.thirdText, likeText);
    this.thirdImage.setImageResource(liked ? DrawableRes.activity_painting_main_icon_praise
        : DrawableRes.activity_painting_main_icon_nopraise);
  }
}
