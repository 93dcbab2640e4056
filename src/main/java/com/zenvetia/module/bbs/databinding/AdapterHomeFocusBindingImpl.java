/*
 * Binds one followed-author row. The description text shows the item's nickName. The follow badge,
 * the follow button background, the follow label and the label's color all depend on the Boolean
 * held in the item's followState LiveData. That LiveData is registered as local field 0, so a
 * change to it arrives through onFieldChange and sets dirty bit 0x1; setFocusItem sets 0x2 and
 * invalidateAll sets 0x4. executeBindings clears the bits under the object lock and recomputes the
 * follow styling for any of the three bits, but rewrites the nickname only for 0x2 or 0x4.
 */
package com.zenvetia.module.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bindingadapter.ViewStateHelper;
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem;

import app.ids.BindingIds;
import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.ViewIds;
import app.ids.StringResources;

public class AdapterHomeFocusBindingImpl extends AdapterHomeFocusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The views listed here are found by id rather than by binding tag; they land in slots 5 to 9
    // of the mapped array and receive no data from this class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_avatar, 5);
    sViewsWithIds.put(ViewIds.layout_pic, 6);
    sViewsWithIds.put(ViewIds.iv_pic1, 7);
    sViewsWithIds.put(ViewIds.iv_pic2, 8);
    sViewsWithIds.put(ViewIds.iv_pic3, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public AdapterHomeFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The ten-slot array holds the root at 0, the four data-bound views at 1 to 4 and the id-found
    // views at 5 to 9, matching the indexes the private constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AdapterHomeFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single slot in which the followState LiveData is
    // registered.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Only the views that receive data have their tags cleared here, after mapping has used them.
    this.followBadge.setTag(null);
    this.followButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.followText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BindingIds.focusItem == variableId) {
      setFocusItem((HomeFocusItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFocusItem(@Nullable HomeFocusItem focusItem) {
    this.focusItem = focusItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.focusItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field, so any other slot id falls through to false.
        return onFollowingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onFollowingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FollowingObj, int fieldId) {
    // Only a whole-object change notification sets bit 0x1; returning true tells the base binding
    // that a rebind is needed.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<java.lang.Boolean> focusItemFollowState = null;
    java.lang.String focusItemNickName = null;
    Drawable followButtonBackground = null;
    boolean notFollowing = false;
    boolean following = false;
    com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem focusItem = this.focusItem;
    java.lang.String followTextString = null;
    int followTextColor = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
          if(focusItem != null) {
            // read focusItem.nickName
            focusItemNickName = focusItem.getNickName();
          }
        }
        if (focusItem != null) {
          // read focusItem.followState
          focusItemFollowState = focusItem.getFollowState();
        }
        // Registers slot 0 on every pass with the LiveData of the item now bound, so observation
        // follows the current item when the row is given a new one.
        updateLiveDataRegistration(0, focusItemFollowState);

        // read focusItem.followState.getValue()
        following = ViewDataBinding.safeUnbox(focusItemFollowState != null ? focusItemFollowState.getValue() : null);

        if ((dirtyFlags & 0x7L) != 0) {
            if(following) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // Example: followState holding true selects the following background, the already_follow
        // string and the following text color, and passes notFollowing false to the badge. False
        // selects the unfollow background and the follow string, and passes true to the badge.
        followButtonBackground = AppCompatResources.getDrawable(followButton.getContext(), following ? DrawableRes.adapter_post_bcg_following : DrawableRes.adapter_post_bcg_unfollow);

        boolean notFollowingValue = !following;
        if ((dirtyFlags & 0x7L) != 0) {
            if(notFollowingValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }

        notFollowing = ViewDataBinding.safeUnbox(Boolean.valueOf(notFollowingValue));
        followTextString = followText.getResources().getString(notFollowingValue ? StringResources.follow : StringResources.already_follow);
        followTextColor = ViewDataBinding.getColorFromResource(followText, notFollowingValue ? ColorRes.adapter_post_textcolor_unfollow : ColorRes.adapter_post_textcolor_following);
    }
    // Example: the LiveData changing to true sets only 0x1. That passes the 0x7 test here but
    // fails the 0x6 test below, so the description text is not rewritten.
    if ((dirtyFlags & 0x7L) != 0) {
      ViewStateHelper.setVisible(this.followBadge, notFollowing);
      ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
      TextViewBindingAdapter.setText(this.followText, followTextString);
      this.followText.setTextColor(followTextColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, focusItemNickName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): focusItem.followState
      flag 1 (0x2L): focusItem
      flag 2 (0x4L): null
      flags 3-8 (0x8L-0x100L): branches taken on the follow state
    flag mapping end*/
}
