/*
 * Connects the painting detail screen to a NewPaintingDetailViewModel so that one Boolean
 * LiveData, the toggle state, drives the state of two images and a layout through
 * ViewStateHelper.applyState. setViewModel, invalidateAll and LiveData changes each set a bit in
 * dirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * those bits, moves the LiveData observer to the current view model's toggle state, unboxes its
 * value and applies it to the three views. Bit 0x1 means the LiveData changed, 0x2 a new view
 * model and 0x4 a full invalidation, so the 0x7 mask reacts to any of them.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.BindingIds;
import app.ids.ViewIds;

public class ActivityPaintingDetailNewBindingImpl extends ActivityPaintingDetailNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view pager and the back button into slots 4 and 5 of the bindings array that
        // the private constructor unpacks.
        sViewsWithIds.put(ViewIds.view_pager, 4);
        sViewsWithIds.put(ViewIds.actionbarButtonBack, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;
    public ActivityPaintingDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, indices 0 to 5, matching the highest slot read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPaintingDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the toggle LiveData, which is local field 0
        // in onFieldChange and updateLiveDataRegistration. Slot 5 is the back button, 2 and 3 the
        // two images, 1 the state layout and 4 the view pager.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the tags on the bound views once they are mapped into the bindings array.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.stateLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the root.
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings pass always applies the toggle state even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone already passes the 0x7 mask and
                // causes a full pass.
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
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the toggle state from the new view model and move
            // the observer to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toggle-state LiveData registered in executeBindings; any
                // other id is ignored.
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggleState, int fieldId) {
        // Only the whole-object change id marks the binding dirty; any other field id returns
        // false and schedules nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a change arriving during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggleState = null;
        boolean viewModelToggleStateUnboxed = false;
        com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelToggleStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getToggleState()
                    viewModelToggleState = viewModel.getToggleState();
                }
                // Runs on every pass, even with null, so a replaced or cleared view model drops
                // the old observer and watches only the current LiveData.
                updateLiveDataRegistration(0, viewModelToggleState);


                if (viewModelToggleState != null) {
                    // read viewModel.getToggleState().getValue()
                    viewModelToggleStateValue = viewModelToggleState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getToggleState().getValue())
                viewModelToggleStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggleStateValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same boolean goes to both images and the state layout, so they always switch
            // together.
            bindingadapter.ViewStateHelper.applyState(this.firstImage, viewModelToggleStateUnboxed);
            bindingadapter.ViewStateHelper.applyState(this.secondImage, viewModelToggleStateUnboxed);
            bindingadapter.ViewStateHelper.applyState(this.stateLayout, viewModelToggleStateUnboxed);
        }
    }
}
