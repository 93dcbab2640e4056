/*
 * Holds a good passed to setGood, marks it dirty and, on the next rebind, pushes it into the
 * included goods binding, whose pending work then runs in the same pass. Dirty state is one long
 * bitmask guarded by the instance lock, so setters only flag work and executeBindings does it
 * once. The constructor maps the three views and invalidates everything, which schedules the first
 * full bind.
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
 * Binds dialog_good_sku_select: good gives the texts below and is passed on to the included parts. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class DialogGoodSkuSelectBindingImpl extends DialogGoodSkuSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root LinearLayout, 1 the included goods layout nested
        // under slot 0, and 2 the confirm text view found by its view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"include_good_sku_select"},
            new int[] {1},
            new int[] {LayoutIds.include_good_sku_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_confirm, 2);
    }
    private static final int BR_VARIABLE = 22;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogGoodSkuSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-element array in the slot order set up in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogGoodSkuSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.zenvetia.appblogic.databinding.IncludeGoodSkuSelectBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending variable bit is folded into the
                // full-rebind bit; 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so a full rebind refreshes its views as well.
        goodInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goodInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR_VARIABLE == variableId) {
            setGood((com.zenvetia.mall.home.GoodListDataObject) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setGood(@Nullable com.zenvetia.mall.home.GoodListDataObject good) {
        this.mGood = good;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VARIABLE);
        // Example: the constructor leaves the flags at 0x2, setGood makes them 0x3, and the next
        // executeBindings forwards the good and resets them to 0.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        goodInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setGood arriving mid-pass sets
            // a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.mall.home.GoodListDataObject v = mGood;
        // Forwards the good, null included, whenever the variable bit or the full-rebind bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.goodInfo.setGood(v);
        }
        // Runs the included binding's pending bindings now, so both layouts are current when this
        // returns.
        executeBindingsOn(goodInfo);
    }
}
