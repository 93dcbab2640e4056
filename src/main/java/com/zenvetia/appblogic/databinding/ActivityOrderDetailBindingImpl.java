/*
 * Implements the order detail binding. The constructor maps the root LinearLayout and three
 * included layouts, marks everything dirty and requests a rebind. setEntity records a dirty bit
 * and schedules a rebind; executeBindings later pushes the entity into the top and down cards
 * before running each included binding. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each cascade to the three included bindings, so the tree behaves as one unit.
 */
package com.zenvetia.appblogic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Binds activity_order_detail: entity gives the texts below and is passed on to the included parts. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: slot 0 is the root, and its includes fill slots 1 to 3 in the order
        // toolbar, top card, down card. The constructor casts bindings[1] to bindings[3] in that
        // same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_order_detail_toolbar", "include_order_detail_topcard", "include_order_detail_downcard"},
            new int[] {1, 2, 3},
            new int[] {LayoutIds.include_order_detail_toolbar, LayoutIds.include_order_detail_topcard, LayoutIds.include_order_detail_downcard});
        sViewsWithIds = new SparseIntArray();
    }
    /**
     * Variable id that setVariable routes to setEntity and that setEntity notifies with.
     */
    private static final int BR_VARIABLE = 21;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenvetia.appblogic.databinding.IncludeOrderDetailToolbarBinding) bindings[1]
            , (com.zenvetia.appblogic.databinding.IncludeOrderDetailTopcardBinding) bindings[2]
            , (com.zenvetia.appblogic.databinding.IncludeOrderDetailDowncardBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which loses nothing because 0x2
                // alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        itemLayout.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (itemLayout.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unmatched id returns false, telling the caller the variable does not belong to this
        // layout.
        if (app.ids.BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailViewModel) variable);
            return true;
        }
        if (BR_VARIABLE == variableId) {
            setEntity((com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailViewModel viewModel) {
        // Only stores the value and notifies; no dirty bit is set, so executeBindings pushes
        // nothing for the view model.
        this.mViewModel = viewModel;
        notifyPropertyChanged(app.ids.BindingIds.viewModel);
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VARIABLE);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        itemLayout.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent setEntity either lands in
            // this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity v = mEntity;
        // Runs on either bit. For example, after setEntity dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1,
        // so both cards get the entity; the toolbar never receives it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemLayout.setEntity(v);
            this.content.setEntity(v);
        }
        // The included bindings execute after the entity is handed down, so they apply it in this
        // same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(itemLayout);
        executeBindingsOn(content);
    }
}
