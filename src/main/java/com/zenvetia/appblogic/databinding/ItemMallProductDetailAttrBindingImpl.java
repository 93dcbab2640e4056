/*
 * Concrete binding for the product attribute row. Its constructor takes the root and both
 * TextViews from a slot array, tags the root with this binding and marks it dirty. The layout
 * binds no variables, so a rebind only clears the dirty flag and never writes to the views. The
 * only state is mDirtyFlags, guarded by synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.zenvetia.appblogic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ItemMallProductDetailAttrBindingImpl extends ItemMallProductDetailAttrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, 1 is attr_key, 2 is attr_value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.attr_key, 1);
        sViewsWithIds.put(ViewIds.attr_value, 2);
    }

    public ItemMallProductDetailAttrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three slots, matching the slot map built above, so
        // bindings[0] is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMallProductDetailAttrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which agrees with onFieldChange ignoring
        // every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout tag; setRootTag stores this binding on the root in its place.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used. The field starts with every bit set, so a binding
                // counts as pending from construction until executeBindings first runs.
                mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole rebind; neither TextView is written to here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
