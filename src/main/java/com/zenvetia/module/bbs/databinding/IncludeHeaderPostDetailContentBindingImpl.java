/*
 * Concrete binding for the post-detail content header. A static table maps each layout view id to
 * a slot in the array that mapBindings fills from the root. The private constructor casts each
 * slot into the parent's fields, with slot 0 as the root ConstraintLayout. The dirty-flag word is
 * the only mutable state, and it is guarded by synchronizing on the instance. No variable feeds
 * any view here, so a rebind pass only clears that word, while setVariable still answers true for
 * the postDetail id.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenvetia.calligraphy.ui.bbs.postadapter.MuteJzvd;
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostLabelLayout;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailImageLayout;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

public class IncludeHeaderPostDetailContentBindingImpl extends IncludeHeaderPostDetailContentBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsById;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so every bit reads dirty, but the constructor's invalidateAll replaces it with
   * 0x2 before any pass runs.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    // Slot numbers are indices into the bindings array; a view id left out of this table gets no
    // slot in that array.
    viewsById = new SparseIntArray();
    viewsById.put(ViewIds.tv_content, 1);
    viewsById.put(ViewIds.webview_content, 2);
    viewsById.put(ViewIds.layout_pics, 3);
    viewsById.put(ViewIds.layout_video, 4);
    viewsById.put(ViewIds.view_video, 5);
    viewsById.put(ViewIds.barrier, 6);
    viewsById.put(ViewIds.tv_hit, 7);
    viewsById.put(ViewIds.tv_playtime, 8);
    viewsById.put(ViewIds.tv_topic, 9);
    viewsById.put(ViewIds.layout_label, 10);
    viewsById.put(ViewIds.barrier_topic_label, 11);
    viewsById.put(ViewIds.tv_copyright, 12);
    viewsById.put(ViewIds.divider, 13);
  }

  public IncludeHeaderPostDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 14 must equal the highest slot in viewsById plus one, or the last view has no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsById));
  }

  private IncludeHeaderPostDetailContentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, so onFieldChange has
    // nothing to mark. Each index must match viewsById, e.g. slot 6 is the barrier view and slot
    // 11 the topic-label barrier.
    super(bindingComponent, root, 0
        , (Barrier) bindings[6]
        , (Barrier) bindings[11]
        , (PostLabelLayout) bindings[10]
        , (PostDetailImageLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (MuteJzvd) bindings[5]
        , (WebView) bindings[2]
        , (View) bindings[13]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root, so a later bind on
    // the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for the first pass.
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
        // Any nonzero bit, including the 0x2 from invalidateAll, counts as pending until
        // executeBindings clears the word.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so a caller setting variables by id can tell that this layout
    // does not declare it.
    if (BindingIds.postDetail == variableId) {
      setPostDetail((PostDetailViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPostDetail(@Nullable PostDetailViewObject PostDetail) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock makes hasPendingBindings report false after a single pass.
      this.dirtyFlags = 0;
    }
  }
}
