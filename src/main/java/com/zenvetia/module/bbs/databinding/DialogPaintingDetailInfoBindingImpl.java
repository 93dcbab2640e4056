/*
 * Wires the info dialog's views to a NewPaintingDetailFragmentViewModel. The constructor maps the
 * inflated tree into slots, hands them to the superclass fields and schedules a first bind.
 * Setting the view model or invalidating sets a dirty bit and requests a rebind. executeBindings
 * then clears the bits and, on the first full bind, hooks the comment box so each edit is pushed
 * into the model's input LiveData. No view model value is written into any view here.
 */
package com.zenvetia.module.bbs.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.zenvetia.calligraphy.base.KeyboardConstraintLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.InterceptKeyboardOutsideTouchLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailFragmentViewModel;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * The painting info dialog: tabs (detail, comments, likes, copies) over a pager, and the comment box, whose text goes to the view model's input.
 */
public class DialogPaintingDetailInfoBindingImpl extends DialogPaintingDetailInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slots must stay below the
   * 16 passed to mapBindings, so adding a view here means raising that count.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; tagged views follow, then the views found by id alone.
    sViewsWithIds.put(ViewIds.layout_keyboard, 3);
    sViewsWithIds.put(ViewIds.iv_close, 4);
    sViewsWithIds.put(ViewIds.view_pager, 5);
    sViewsWithIds.put(ViewIds.tv_detail_tab, 6);
    sViewsWithIds.put(ViewIds.tv_comment_tab, 7);
    sViewsWithIds.put(ViewIds.tv_praise_tab, 8);
    sViewsWithIds.put(ViewIds.tv_copy_tab, 9);
    sViewsWithIds.put(ViewIds.view_detail_indicator, 10);
    sViewsWithIds.put(ViewIds.view_comment_indicator, 11);
    sViewsWithIds.put(ViewIds.view_praise_indicator, 12);
    sViewsWithIds.put(ViewIds.view_copy_indicator, 13);
    sViewsWithIds.put(ViewIds.btn_download, 14);
    sViewsWithIds.put(ViewIds.btn_upload, 15);
  }

  @NonNull
  private final InterceptKeyboardOutsideTouchLayout rootLayout;

  /**
   * Bit 0x1 marks a changed view model and 0x2 a full invalidation. Starting at -1 keeps every bit
   * set until the constructor's invalidateAll narrows it to 0x2, so hasPendingBindings is already
   * true during construction.
   */
  private long dirtyFlags = -1;

  /**
   * Guards the single TextWatcher registration. Without it, each later invalidateAll would stack
   * another watcher, and every edit would be pushed once per watcher.
   */
  private boolean commentWatcherAdded;

  public DialogPaintingDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and fills 16 slots from the layout's binding tags and from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DialogPaintingDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (InterceptKeyboardOutsideTouchLayout) bindings[0]
        , (KeyboardConstraintLayout) bindings[3]
        , (ImageView) bindings[4]
        , (ViewPager) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        );
    // The binding tags the layout carried for mapping are cleared once the views are captured.
    // setRootTag stores this binding on the root so it can be found from the view later.
    this.rootLayout = (InterceptKeyboardOutsideTouchLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.commentEdit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because a full rebind covers any pending view-model change, so
      // the 0x1 bit can be dropped.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the setters use, so a bit set on another thread is seen.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id but viewModel, so the caller can tell that this layout has no such
    // variable.
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((NewPaintingDetailFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewPaintingDetailFragmentViewModel viewModel) {
    // Only the dirty bits are guarded by the lock; the field itself is written outside it.
    // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
    // executeBindings instead of running it now.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the constructor passes a local field count of 0), so
    // there is never anything to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a setter that runs during this pass sets its bits for
    // the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NewPaintingDetailFragmentViewModel viewModel = this.viewModel;
    // 0x3 covers both known bits; with neither set there is nothing to do.
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    if ((dirtyFlags & 0x2L) != 0 && !commentWatcherAdded) {
      commentWatcherAdded = true;
      // Attached once, on the first full bind: the typed text goes to the view model current then.
      this.commentEdit.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {
          NewPaintingDetailFragmentViewModel model = getViewModel();
          // With no model set, the text is dropped rather than queued. setValue must run on the
          // main thread, which is where TextWatcher callbacks arrive.
          if (model != null) {
            model.getInputLiveData().setValue(s.toString());
          }
        }
      });
    }
  }
}
