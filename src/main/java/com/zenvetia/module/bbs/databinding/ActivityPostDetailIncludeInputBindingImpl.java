/*
 * Concrete binding for the post-detail input bar. It observes four LiveData values from the
 * presenter and viewModel and turns them into the visibility of the send text and of the reply,
 * thumb-up and input containers, plus the thumb-up icon and the praise label. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings snapshots the flags and
 * registers each LiveData it reads again, so later changes come back through onFieldChange. It
 * also adds branch bits, so a value a branch needs is read only when that branch is taken. The
 * flag mapping at the end names every bit.
 */
package com.zenvetia.module.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zenvetia.calligraphy.base.AppConfig;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import bindingadapter.ViewStateHelper;
import app.ids.BindingIds;
import app.ids.DrawableRes;
import app.ids.StringResources;
import app.ids.ViewIds;

public class ActivityPostDetailIncludeInputBindingImpl extends ActivityPostDetailIncludeInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the barrier and the input field are found by id, in slots 7 and 8; slots 0 to 6
        // hold the views with binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 7);
        sViewsWithIds.put(ViewIds.et_input, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Thumb-up icon in slot 4; its drawable follows presenter.postIsPraise.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Praise label in slot 5; it shows either the praise count or the praise string.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityPostDetailIncludeInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPostDetailIncludeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 3 hold the LiveData for sendEnable, postPraiseCount,
        // inputNotEmpty and postIsPraise, matching the cases in onFieldChange and the ids passed
        // to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // These views carried tags so mapBindings could find them; the tags are cleared once the
        // views are held in fields.
        this.tvSend.setTag(null);
        this.layoutReply.setTag(null);
        this.layoutThumbUp.setTag(null);
        this.layoutInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "null" flag. It falls in every top-level mask (0x5a, 0x65, 0x52,
                // 0x58, 0x64), so the next pass recomputes every view.
                mDirtyFlags = 0x40L;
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
        if (BindingIds.presenter == variableId) {
            setPresenter((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x10 is the presenter flag. It falls inside 0x52 and 0x58, so both the praise label
            // and the thumb-up icon are recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is the viewModel flag. It falls inside 0x64 and 0x65, so all four container
            // visibilities are recomputed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePresenterPostPraiseCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelInputNotEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePresenterPostIsPraise((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSendEnable, int fieldId) {
        // Only BindingIds.all sets the bit. 0x1 falls only in the 0x65 mask, so a sendEnable
        // change recomputes just the reply container.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPostPraiseCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> PresenterPostPraiseCount, int fieldId) {
        // 0x2 falls in 0x5a and 0x52, so a count change rebuilds only the praise label.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputNotEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInputNotEmpty, int fieldId) {
        // 0x4 falls in 0x64 and 0x65, so a change of inputNotEmpty updates all four visibilities.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPostIsPraise(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterPostIsPraise, int fieldId) {
        // 0x8 falls in 0x5a and 0x58, so a change of postIsPraise refreshes only the thumb-up
        // icon.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass; the branch bits added below exist only in
            // this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works from one consistent pair
        // of variables.
        PostDetailViewObject presenter = this.presenter;
        PostDetailViewModel viewModel = this.viewModel;
        boolean presenterIsNull = false;
        LiveData<Boolean> presenterPostIsPraise = null;
        boolean presenterPostIsPraiseValue = false;
        Drawable thumbUpDrawable = null;
        LiveData<Boolean> viewModelInputNotEmpty = null;
        boolean viewModelInputNotEmptyValue = false;
        boolean viewModelInputEmpty = false;
        boolean viewModelInputEmptyValue = false;
        LiveData<Boolean> viewModelSendEnable = null;
        boolean viewModelSendEnableValue = false;
        boolean isLogin = false;
        LiveData<Integer> presenterPostPraiseCount = null;
        Integer presenterPostPraiseCountValue = null;
        boolean presenterPostPraiseCountIsZero = false;
        boolean showPraiseText = false;
        boolean layoutInputVisible = false;
        boolean layoutReplyVisible = false;
        String presenterPostPraiseCountText = null;
        String praiseText = null;

        // 0x5a covers presenter, postIsPraise, postPraiseCount and the invalidate bit, which are
        // the inputs of the praise label and the icon.
        if ((dirtyFlags & 0x5aL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                // read presenter == null
                presenterIsNull = presenter == null;
                // Sets branch bit 0x100 when there is no presenter and 0x80 otherwise. 0x80 later
                // gates reading postPraiseCount, so a null presenter never reaches the count.
                if (presenterIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (presenter != null) {
                    // read presenter.postIsPraise
                    presenterPostIsPraise = presenter.getPostIsPraise();
                }
                // Registered again on every pass, so slot 3 follows the LiveData returned by the
                // current presenter.
                updateLiveDataRegistration(3, presenterPostIsPraise);
                // read safeUnbox(presenter.postIsPraise.getValue())
                presenterPostIsPraiseValue = ViewDataBinding.safeUnbox(presenterPostIsPraise != null ? presenterPostIsPraise.getValue() : null);
                if (presenterPostIsPraiseValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // safeUnbox turns a missing presenter, LiveData or value into false, so the icon
                // falls back to the unclicked drawable; both drawables are loaded from the icon's
                // own context.
                thumbUpDrawable = AppCompatResources.getDrawable(mboundView4.getContext(),
                        presenterPostIsPraiseValue ? DrawableRes.post_more_thumb_up_clicking : DrawableRes.post_more_thumb_up_unclick);
            }
        }
        // 0x65 covers viewModel, inputNotEmpty, sendEnable and the invalidate bit. For example, a
        // sendEnable-only change (0x1) still reads inputNotEmpty again, because the reply
        // visibility needs both values.
        if ((dirtyFlags & 0x65L) != 0) {
            if (viewModel != null) {
                // read viewModel.inputNotEmpty
                viewModelInputNotEmpty = viewModel.getInputNotEmpty();
            }
            updateLiveDataRegistration(2, viewModelInputNotEmpty);
            // read safeUnbox(viewModel.inputNotEmpty.getValue())
            viewModelInputNotEmptyValue = ViewDataBinding.safeUnbox(viewModelInputNotEmpty != null ? viewModelInputNotEmpty.getValue() : null);
            // A missing viewModel or a null value counts as empty input, because safeUnbox yields
            // false.
            viewModelInputEmpty = !viewModelInputNotEmptyValue;
            // Empty input sets 0x400, which gates the login check; non-empty input sets 0x200.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelInputEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Empty input sets 0x10000, which gates reading sendEnable; with non-empty input
            // sendEnable is not read, because the reply visibility is false in that case anyway.
            if ((dirtyFlags & 0x65L) != 0) {
                if (viewModelInputEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // The empty-input value that drives the thumb-up visibility is kept only under the
                // 0x64 mask.
                viewModelInputEmptyValue = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelInputEmpty));
            }
        }
        // Slot 0 is registered and read only on the empty-input branch.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                // read viewModel.sendEnable
                viewModelSendEnable = viewModel.getSendEnable();
            }
            // A missing viewModel, LiveData or value unboxes to false, which hides the reply
            // container.
            updateLiveDataRegistration(0, viewModelSendEnable);
            // read safeUnbox(viewModel.sendEnable.getValue())
            viewModelSendEnableValue = ViewDataBinding.safeUnbox(viewModelSendEnable != null ? viewModelSendEnable.getValue() : null);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Login state is read from AppConfig only when the input is empty and 0x64 is set;
            // nothing here observes it, so a login change appears only at a later rebind.
            isLogin = AppConfig.INSTANCE.isLogin();
        }
        // 0x80 (presenter present) gates reading the count; a null LiveData or value unboxes to 0,
        // so it is treated as a zero count.
        if ((dirtyFlags & 0x80L) != 0) {
            if (presenter != null) {
                // read presenter.postPraiseCount
                presenterPostPraiseCount = presenter.getPostPraiseCount();
            }
            updateLiveDataRegistration(1, presenterPostPraiseCount);
            if (presenterPostPraiseCount != null) {
                // read presenter.postPraiseCount.getValue()
                presenterPostPraiseCountValue = presenterPostPraiseCount.getValue();
            }
            // read safeUnbox(presenter.postPraiseCount.getValue()) == 0
            presenterPostPraiseCountIsZero = ViewDataBinding.safeUnbox(presenterPostPraiseCountValue) == 0;
        }
        // Example: with a presenter and a count of 0, this is true and sets 0x1000; with a count
        // of 5, it is false and sets 0x800, which builds the count text below.
        if ((dirtyFlags & 0x52L) != 0) {
            // the "praise" label replaces the count when there is no presenter or no praise yet
            showPraiseText = presenterIsNull ? true : presenterPostPraiseCountIsZero;
            if (showPraiseText) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The input container shows only while the input is empty and the user is logged in.
            layoutInputVisible = viewModelInputEmpty ? isLogin : false;
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // The reply container shows only while the input is empty and sendEnable is true.
            layoutReplyVisible = viewModelInputEmpty ? viewModelSendEnableValue : false;
        }
        // Reached only when showPraiseText is false, which requires a presenter, so the count
        // LiveData is read from a real presenter. Example: a count of 12 gives the text "12".
        if ((dirtyFlags & 0x800L) != 0) {
            if (presenter != null) {
                presenterPostPraiseCount = presenter.getPostPraiseCount();
            }
            updateLiveDataRegistration(1, presenterPostPraiseCount);
            // read ("") + (presenter.postPraiseCount.getValue())
            presenterPostPraiseCountText = "" + (presenterPostPraiseCount != null ? presenterPostPraiseCount.getValue() : presenterPostPraiseCountValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Chooses between the praise string, taken from the label's resources, and the count
            // text built above.
            praiseText = showPraiseText ? mboundView5.getResources().getString(StringResources.praise) : presenterPostPraiseCountText;
        }
        // tvSend follows inputNotEmpty and the thumb-up container follows its negation, so the two
        // swap when typing starts or the field is cleared.
        if ((dirtyFlags & 0x64L) != 0) {
            ViewStateHelper.setVisible(this.tvSend, viewModelInputNotEmptyValue);
            ViewStateHelper.setVisible(this.layoutThumbUp, viewModelInputEmptyValue);
            ViewStateHelper.setVisible(this.layoutInput, layoutInputVisible);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            ViewStateHelper.setVisible(this.layoutReply, layoutReplyVisible);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, thumbUpDrawable);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, praiseText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendEnable
        flag 1 (0x2L): presenter.postPraiseCount
        flag 2 (0x4L): viewModel.inputNotEmpty
        flag 3 (0x8L): presenter.postIsPraise
        flag 4 (0x10L): presenter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): presenter != null
        flag 8 (0x100L): presenter == null
        flag 9 (0x200L): viewModel.inputNotEmpty is true (visibility branch)
        flag 10 (0x400L): viewModel.inputNotEmpty is false (visibility branch)
        flag 11 (0x800L): praise count shown as text
        flag 12 (0x1000L): @string/praise shown
        flag 13 (0x2000L): presenter.postIsPraise is false
        flag 14 (0x4000L): presenter.postIsPraise is true
        flag 15 (0x8000L): viewModel.inputNotEmpty is true (reply branch)
        flag 16 (0x10000L): viewModel.inputNotEmpty is false (reply branch)
    flag mapping end*/
}
