/*
 * Implements the binding for a category row that has only a name. Two dirty bits under the
 * instance lock drive rebinds. setItem sets bit 0x1, notifies observers and requests a rebind, and
 * invalidateAll resets the flags to 0x2. When the base class runs executeBindings, the flags are
 * taken and cleared, and categoryName gets the item's first show name.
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
 * Binds adapter_home_mall_category_notcurrent: item gives the texts below. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class AdapterHomeMallCategoryNotcurrentBindingImpl extends AdapterHomeMallCategoryNotcurrentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the one named view to slot 1; slot 0 is the root, which gives the two slots passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.category_name, 1);
    }
    /**
     * Accepted by setVariable and reported through notifyPropertyChanged; no other variable id is
     * handled.
     */
    private static final int BR_VARIABLE = 22;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterHomeMallCategoryNotcurrentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterHomeMallCategoryNotcurrentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial full-rebind bit, so the text is filled on the first pass even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR_VARIABLE == variableId) {
            setItem((com.zenvetia.mall.home.MallFirstCategoryDataObject) variable);
            // Delegating to setItem means a variable set by id also marks the binding dirty and
            // notifies observers.
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.zenvetia.mall.home.MallFirstCategoryDataObject item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VARIABLE);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only delegates; with zero local fields there is nothing extra for the owner to observe.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem during binding leaves its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.zenvetia.mall.home.MallFirstCategoryDataObject v = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            this.categoryName.setText(v == null ? null : v.getFirstShowName());
        }
    }
}
