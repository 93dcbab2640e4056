/*
 * Implements the topic detail binding: it maps the layout's views into an array, keeps a bitmask
 * of changed inputs, and in executeBindings recomputes only the views whose inputs are dirty.
 * Setting the data object or view model, or a change in one of three LiveData slots observed
 * through the view model, sets a bit and requests a rebind. The data object drives the topic name,
 * detail and counts; the view model's LiveData drive the subscribe texts, colors, backgrounds and
 * btnSubscribe's visibility. The dirty flags are read and written under a lock on this object.
 */
package com.zenvetia.module.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject;
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailViewModel;

import bindingadapter.ViewStateHelper;
import app.ids.BindingIds;
import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.StringResources;
import app.ids.ViewIds;

public class ActivityTopicDetailBindingImpl extends ActivityTopicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; sViewsWithIds gives each view without a binding expression a slot
        // from 8 to 28 in the array mapBindings fills, after slots 0 to 7 taken by the root and
        // the views with expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_bcg, 8);
        sViewsWithIds.put(ViewIds.layout_toolbar, 9);
        sViewsWithIds.put(ViewIds.iv_back, 10);
        sViewsWithIds.put(ViewIds.btn_share, 11);
        sViewsWithIds.put(ViewIds.layout_coordinator, 12);
        sViewsWithIds.put(ViewIds.layout_appbar, 13);
        sViewsWithIds.put(ViewIds.layout_header, 14);
        sViewsWithIds.put(ViewIds.iv_cover, 15);
        sViewsWithIds.put(ViewIds.barrier, 16);
        sViewsWithIds.put(ViewIds.iv_arrow, 17);
        sViewsWithIds.put(ViewIds.layout_tab, 18);
        sViewsWithIds.put(ViewIds.tv_tab_hot, 19);
        sViewsWithIds.put(ViewIds.tv_tab_new, 20);
        sViewsWithIds.put(ViewIds.tv_tab_rule, 21);
        sViewsWithIds.put(ViewIds.iv_topic_end, 22);
        sViewsWithIds.put(ViewIds.divider_below_tab, 23);
        sViewsWithIds.put(ViewIds.viewpager, 24);
        sViewsWithIds.put(ViewIds.layout_topic_die, 25);
        sViewsWithIds.put(ViewIds.layout_toolbar_die, 26);
        sViewsWithIds.put(ViewIds.actionbarButtonBack, 27);
        sViewsWithIds.put(ViewIds.iv_topic_die, 28);
    }
    // bit flags of the expressions that must be re-evaluated on the next binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityTopicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 29 slots, one for each index 0 to 28, and lets mapBindings fill them from the
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityTopicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots handled in onFieldChange; each bindings index below
        // must match the slot given to that view, e.g. ivActionbarBack comes from slot 27, which
        // actionbarButtonBack maps to.
        super(bindingComponent, root, 3
            , (ImageView) bindings[27]
            , (Barrier) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageButton) bindings[7]
            , (ImageView) bindings[11]
            , (View) bindings[23]
            , (ImageView) bindings[17]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[15]
            , (ImageView) bindings[28]
            , (ImageView) bindings[22]
            , (AppBarLayout) bindings[13]
            , (CoordinatorLayout) bindings[12]
            , (ConstraintLayout) bindings[14]
            , (LinearLayoutCompat) bindings[18]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[26]
            , (ConstraintLayout) bindings[25]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[24]
            );
        // Clears the tags on the root and the expression views, slots 0 to 7, now that they are
        // mapped.
        this.tvSubscribe.setTag(null);
        this.tvHasSubscribe.setTag(null);
        this.btnSubscribe.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSeeAndComment.setTag(null);
        this.tvTopicDetail.setTag(null);
        this.tvTopicName.setTag(null);
        this.tvToolbarTopicName.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; every mask in executeBindings includes it, so
                // every view is recomputed on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value mDirtyFlags starts with, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the typed setter; ids this layout doesn't declare return
        // false and change nothing, and a variable of the wrong type throws ClassCastException.
        if (BindingIds.dataObject == variableId) {
            setDataObject((TopicDetailDataObject) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((TopicDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataObject(@Nullable TopicDetailDataObject DataObject) {
        // Stores first, then sets bit 0x8 under the lock, so the pass the rebind request schedules
        // reads the new object.
        this.mDataObject = DataObject;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.dataObject);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TopicDetailViewModel ViewModel) {
        // Same pattern as setDataObject with bit 0x10, which lies in masks 0x39, 0x32 and 0x34, so
        // all three LiveData blocks re-read the view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // getTypeMatchLiveData, 1 and 2 both for getSubscribedLiveData; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSubscribe((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubscribeState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change, BindingIds._all, marks bit 0x1; any other property id is
        // ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribe(MutableLiveData<Boolean> ViewModelSubscribe, int fieldId) {
        // Bit 0x2 lies only in mask 0x32, so this change recomputes just the two text colors.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribeState(MutableLiveData<Boolean> ViewModelSubscribeState, int fieldId) {
        // Bit 0x4 lies only in mask 0x34: the backgrounds and texts of tvSubscribe and
        // tvHasSubscribe.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving while views are
            // updated sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The data object is read directly and registered in no slot, so edits inside it show only
        // after setDataObject or invalidateAll.
        TopicDetailDataObject dataObject = mDataObject;
        TopicDetailViewModel viewModel = mViewModel;
        Integer dataObjectParticipateNum = null;
        String dataObjectTopicDetail = null;
        String dataObjectVisitNumSeeAndComment = null;
        String dataObjectTopicNameTopicName = null;
        boolean dataObjectVisitNumNotNull = false;
        boolean dataObjectTopicDetailNotNull = false;
        boolean dataObjectTopicNameNotNull = false;

        // Mask 0x28 is data object or invalidate-all; with a null dataObject every value stays
        // null, and tvSeeAndComment, tvTopicDetail and tvTopicName are hidden.
        if ((dirtyFlags & 0x28L) != 0) {
            Integer dataObjectVisitNum = null;
            String dataObjectTopicName = null;
            if (dataObject != null) {
                // read dataObject.visitNum
                dataObjectVisitNum = dataObject.getVisitNum();
                // read dataObject.participateNum
                dataObjectParticipateNum = dataObject.getParticipateNum();
                // read dataObject.getTopicDetail()
                dataObjectTopicDetail = dataObject.getTopicDetail();
                // read dataObject.getTopicName()
                dataObjectTopicName = dataObject.getTopicName();
            }
            dataObjectVisitNumNotNull = dataObjectVisitNum != null;
            // Both counts are passed as format arguments even when null; the text is then hidden
            // unless at least one of them is set.
            dataObjectVisitNumSeeAndComment = tvSeeAndComment.getResources().getString(StringResources.activity_topic_detail_see_and_comment, dataObjectVisitNum, dataObjectParticipateNum);
            dataObjectTopicDetailNotNull = dataObjectTopicDetail != null;
            // A null name yields the text "#null", so tvTopicName's visibility follows
            // dataObjectTopicNameNotNull instead.
            dataObjectTopicNameTopicName = "#" + dataObjectTopicName;
            dataObjectTopicNameNotNull = dataObjectTopicName != null;
            // Bit 0x100000 marks visitNum as null, the only case in which participateNum is
            // checked for tvSeeAndComment's visibility.
            if (dataObjectVisitNumNotNull) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }

        boolean viewModelLoadingValue = false;
        int tvSubscribeTextColor = 0;
        int tvHasSubscribeTextColor = 0;
        Drawable tvSubscribeBackground = null;
        Drawable tvHasSubscribeBackground = null;
        String tvSubscribeText = null;
        String tvHasSubscribeText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x39 is invalidate-all, view model, data object or slot 0; the data object is
            // included because btnSubscribe's visibility also reads its topic status.
            if ((dirtyFlags & 0x39L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.typeMatchLiveData
                    viewModelLoading = viewModel.getTypeMatchLiveData();
                }
                // Re-registering slot 0 on each pass moves the observer to whatever LiveData the
                // current view model returns, or drops it when that is null.
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null LiveData or null value into false.
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (viewModelLoadingValue) {
                        // Bit 0x20000 records that slot 0 held true, which btnSubscribeVisible
                        // requires.
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelSubscribe = null;
                if (viewModel != null) {
                    // read viewModel.subscribedLiveData
                    viewModelSubscribe = viewModel.getSubscribedLiveData();
                }
                updateLiveDataRegistration(1, viewModelSubscribe);
                boolean viewModelSubscribeValue = ViewDataBinding.safeUnbox(viewModelSubscribe != null ? viewModelSubscribe.getValue() : null);
                if (viewModelSubscribeValue) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                // Subscribed gives ColorRes._AEAEAE to both text views, otherwise white, so the
                // two always share one color.
                tvSubscribeTextColor = ViewDataBinding.getColorFromResource(tvSubscribe, viewModelSubscribeValue ? ColorRes._AEAEAE : ColorRes.white);
                tvHasSubscribeTextColor = ViewDataBinding.getColorFromResource(tvHasSubscribe, viewModelSubscribeValue ? ColorRes._AEAEAE : ColorRes.white);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelSubscribeState = null;
                if (viewModel != null) {
                    // read viewModel.subscribedLiveData
                    viewModelSubscribeState = viewModel.getSubscribedLiveData();
                }
                // Slot 2 watches the same getSubscribedLiveData as slot 1, so that one value
                // drives both the color block and this block.
                updateLiveDataRegistration(2, viewModelSubscribeState);
                boolean viewModelSubscribeStateValue = ViewDataBinding.safeUnbox(viewModelSubscribeState != null ? viewModelSubscribeState.getValue() : null);
                if (viewModelSubscribeStateValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                // Both views get the same background and text: the registered drawable and
                // has_subscribe when true, the not_register drawable and subscribe when false.
                tvSubscribeBackground = AppCompatResources.getDrawable(tvSubscribe.getContext(), viewModelSubscribeStateValue ? DrawableRes.activity_topic_detail_bcg_registered : DrawableRes.activity_topic_detail_bcg_not_register);
                tvHasSubscribeText = viewModelSubscribeStateValue ? tvHasSubscribe.getResources().getString(StringResources.has_subscribe) : tvHasSubscribe.getResources().getString(StringResources.subscribe);
                tvSubscribeText = tvSubscribe.getResources().getString(viewModelSubscribeStateValue ? StringResources.has_subscribe : StringResources.subscribe);
                tvHasSubscribeBackground = AppCompatResources.getDrawable(tvHasSubscribe.getContext(), viewModelSubscribeStateValue ? DrawableRes.activity_topic_detail_bcg_registered : DrawableRes.activity_topic_detail_bcg_not_register);
            }
        }

        // read dataObject.topicStatus == 2, only needed while loading is true
        boolean btnSubscribeVisible = (dirtyFlags & 0x20000L) != 0
                && ViewDataBinding.safeUnbox(dataObject != null ? dataObject.getTopicStatus() : null) == 2;
        // Reads participateNum only when bit 0x100000 was set this pass, that is, when visitNum
        // was null.
        boolean dataObjectParticipateNumNotNull = (dirtyFlags & 0x100000L) != 0 && dataObjectParticipateNum != null;
        // btnSubscribe shows only when the 0x39 block ran, slot 0 held true and the topic status
        // unboxes to 2; status 2 with slot 0 false, or a null status unboxed to 0, leaves it
        // hidden.
        if ((dirtyFlags & 0x39L) == 0 || !viewModelLoadingValue) {
            btnSubscribeVisible = false;
        }
        // read dataObject.visitNum != null ? true : dataObject.participateNum != null
        boolean tvSeeAndCommentVisible = (dirtyFlags & 0x28L) != 0 ? (dataObjectVisitNumNotNull ? true : dataObjectParticipateNumNotNull) : false;

        // Each group below writes only the views whose mask was dirty this pass, so a change to
        // one input leaves the other views as they are.
        if ((dirtyFlags & 0x34L) != 0) {
                ViewBindingAdapter.setBackground(this.tvSubscribe, tvSubscribeBackground);
                TextViewBindingAdapter.setText(this.tvSubscribe, tvSubscribeText);
                ViewBindingAdapter.setBackground(this.tvHasSubscribe, tvHasSubscribeBackground);
                TextViewBindingAdapter.setText(this.tvHasSubscribe, tvHasSubscribeText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                this.tvSubscribe.setTextColor(tvSubscribeTextColor);
                this.tvHasSubscribe.setTextColor(tvHasSubscribeTextColor);
        }
        // Also rerun when only the data object changes, since its topic status feeds
        // btnSubscribeVisible.
        if ((dirtyFlags & 0x39L) != 0) {
                ViewStateHelper.setVisible(this.btnSubscribe, btnSubscribeVisible);
        }
        // Trace: visitNum null and participateNum 5 set bit 0x100000, make
        // dataObjectParticipateNumNotNull true and show tvSeeAndComment; visitNum 3 shows it
        // without checking participateNum.
        if ((dirtyFlags & 0x28L) != 0) {
                TextViewBindingAdapter.setText(this.tvSeeAndComment, dataObjectVisitNumSeeAndComment);
                ViewStateHelper.setVisible(this.tvSeeAndComment, tvSeeAndCommentVisible);
                TextViewBindingAdapter.setText(this.tvTopicDetail, dataObjectTopicDetail);
                ViewStateHelper.setVisible(this.tvTopicDetail, dataObjectTopicDetailNotNull);
                TextViewBindingAdapter.setText(this.tvTopicName, dataObjectTopicNameTopicName);
                ViewStateHelper.setVisible(this.tvTopicName, dataObjectTopicNameNotNull);
                // The toolbar title gets the same "#"-prefixed topic name as tvTopicName.
                TextViewBindingAdapter.setText(this.tvToolbarTopicName, dataObjectTopicNameTopicName);
        }
    }
}
