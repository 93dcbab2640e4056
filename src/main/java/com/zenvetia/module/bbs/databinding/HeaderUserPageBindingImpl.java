/*
 * Turns a profile object into header text using a three-bit dirty mask. setViewObject sets 0x2, a
 * change in the observed relation LiveData sets 0x1, and invalidateAll sets 0x4. Each setter or
 * callback ORs its bit under the lock and requests a rebind. executeBindings then takes and clears
 * the mask in one locked step and redraws only the views whose masks overlap it. The relation
 * LiveData is re-registered on every pass that touches the follow text, so the observer follows
 * whichever profile is current.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.ids.BindingIds;
import app.ids.StringResources;
import app.ids.ViewIds;
import bindingadapter.ViewStateHelper;

/**
 * Binds tvName from viewObject.getUserName, and tvFollow from viewObject: its text from the observed
 * userRelation (1 followed: already_follow, otherwise follow), its visibility from showRelation.
 */
public class HeaderUserPageBindingImpl extends HeaderUserPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 4 of the bindings array. Slot 0 is the root, so the array needs
    // 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_avatar, 1);
    sViewsWithIds.put(ViewIds.tv_name, 2);
    sViewsWithIds.put(ViewIds.vip_view, 3);
    sViewsWithIds.put(ViewIds.tv_follow, 4);
  }

  public HeaderUserPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an array of 5 views, indexed by the slots above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private HeaderUserPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single watched field, the userRelation LiveData at local index 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.zenvetia.calligraphy.base.view.UserVipsView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so the binding can later be found from that view.
    setRootTag(root);
    // Marks everything dirty so that the first pass fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both masks, 0x7 and 0x6, so the next pass redraws the follow text, the
        // name and the follow visibility.
        mDirtyFlags = 0x4L;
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
    // Any other variable id returns false and changes nothing. A null viewObject is accepted.
    if (BindingIds.viewObject == variableId) {
      setViewObject((com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewObject(@Nullable com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject viewObject) {
    this.mViewObject = viewObject;
    synchronized(this) {
      // 0x2 is in both 0x7 and 0x6, so a new profile refreshes all three bound properties.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewObject);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The cast relies on slot 0 only ever holding the relation LiveData registered in
        // executeBindings.
        return onViewObjectUserRelationChanged((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onViewObjectUserRelationChanged(MutableLiveData<Integer> ViewObjectUserRelation, int fieldId) {
    // Only the catch-all field id marks the binding dirty. Any other id returns false and no
    // rebind follows.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        // A new relation sets only 0x1, so the follow text rebinds and the name is left alone.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject viewObject = mViewObject;
    MutableLiveData<Integer> viewObjectUserRelation = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewObject != null) {
        // read viewObject.userRelation
        viewObjectUserRelation = viewObject.getUserRelation();
      }
      // Runs on every pass so the observer tracks the current profile's LiveData.
      updateLiveDataRegistration(0, viewObjectUserRelation);
      // safeUnbox turns a missing LiveData or a null value into 0, which shows follow. Only a
      // value of exactly 1 shows already_follow.
      int userRelation = ViewDataBinding.safeUnbox(viewObjectUserRelation != null ? viewObjectUserRelation.getValue() : null);
      TextViewBindingAdapter.setText(this.tvFollow, tvFollow.getResources().getString(userRelation == 1 ? StringResources.already_follow : StringResources.follow));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With a profile set, String.valueOf turns a null user name into the text "null". With no
      // profile, null is passed to the view.
      TextViewBindingAdapter.setText(this.tvName, viewObject == null ? null : String.valueOf(viewObject.getUserName()));
      // A null profile, or showRelation false, hides the follow view.
      ViewStateHelper.setVisible(this.tvFollow, viewObject != null && viewObject.getShowRelation());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewObject.userRelation
      flag 1 (0x2L): viewObject
      flag 2 (0x4L): null
    flag mapping end*/
}
