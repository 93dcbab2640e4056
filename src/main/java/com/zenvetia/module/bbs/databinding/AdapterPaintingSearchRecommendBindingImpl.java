/*
 * Fills a recommended painting row from a PaintingOtherSeeDataObject. setItem and invalidateAll
 * set dirty bits and ask for a rebind. executeBindings later clears the bits under the lock and
 * writes the name, the author-and-time line, the like count and the like icon. It works like the
 * search result row, but it has no original or copy images, reads the count from getLikeCount and
 * treats isLike as a Boolean. Nothing inside the item is observed, so edits to it show only after
 * setItem or invalidateAll.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.DrawableRes;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingOtherSeeDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * A painting others are watching: name, author and dynasty, like count and like icon of the painting.
 */
public class AdapterPaintingSearchRecommendBindingImpl extends AdapterPaintingSearchRecommendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.iv_works_image, 4);
    sViewsWithIds.put(ViewIds.iv_praise, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * 0x1 marks a new item and 0x2 a full redraw; the initial all-ones value is replaced by 0x2 when
   * the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public AdapterPaintingSearchRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root in slot 0, the three tagged text views in slots 1 to 3, and the two
    // image views found by id in slots 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AdapterPaintingSearchRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    this.tvAuthor.setTag(null);
    this.tvPraiseCount.setTag(null);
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
      setItem((PaintingOtherSeeDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PaintingOtherSeeDataObject item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because a local field count of 0 means no observable is ever registered for
    // this row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaintingOtherSeeDataObject item = this.item;
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    String name = item != null ? item.getOpusName() : null;
    String author = item != null ? item.getOpusAuthor() : null;
    if (item != null && item.getOpusTime() != null && !item.getOpusTime().isEmpty()) {
      // Example: author "A" and time "T" give "A · T"; with a null or empty author the line is
      // just "T"; without a time it stays the author, or null.
      author = author == null || author.isEmpty() ? item.getOpusTime() : author + " · " + item.getOpusTime();
    }
    Integer likes = item != null ? item.getLikeCount() : null;
    // Boolean.TRUE.equals treats a null isLike as not liked, and a null like count is displayed as
    // "0".
    boolean liked = item != null && Boolean.TRUE.equals(item.isLike());
    TextViewBindingAdapter.setText(this.tvName, name);
    TextViewBindingAdapter.setText(this.tvAuthor, author);
    TextViewBindingAdapter.setText(this.tvPraiseCount, String.valueOf(likes == null ? 0 : likes));
    this.ivPraise.setImageResource(liked ? DrawableRes.activity_painting_main_icon_praise : DrawableRes.activity_painting_main_icon_nopraise);
  }
}
