/*
 * Keeps one mall goods row in step with a GoodListDataObject. setGood stores the object, raises
 * dirty bit 0 and asks for a rebind, and executeBindings later copies the title, sale price and
 * market price into three TextViews. The constructor maps seven view slots, keeps the root and
 * calls invalidateAll, so the first pass writes the texts even when no good has been set.
 * mDirtyFlags is the state the setters and the binding pass share, and every method here reads or
 * writes it under the instance lock.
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
 * Binds adapter_home_mall_good: good gives the texts below. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class AdapterHomeMallGoodBindingImpl extends AdapterHomeMallGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id points at its slot in the array mapBindings fills; the root sits in slot 0
        // without an id, which makes seven slots.
        sViewsWithIds.put(ViewIds.iv_thumbnail, 1);
        sViewsWithIds.put(ViewIds.tv_title, 2);
        sViewsWithIds.put(ViewIds.tv_price, 3);
        sViewsWithIds.put(ViewIds.tv_original_price, 4);
        sViewsWithIds.put(ViewIds.fl_labels, 5);
        sViewsWithIds.put(ViewIds.iv_add_good, 6);
    }
    /**
     * Id that setVariable accepts and that property-change notices carry.
     */
    private static final int BR_VARIABLE = 22;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterHomeMallGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdapterHomeMallGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has read the root's tag it is cleared, and setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped, but executeBindings
                // masks both bits alike and still writes every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setGood.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR_VARIABLE == variableId) {
            // A value of another type fails the cast with ClassCastException; any other id changes
            // nothing and returns false.
            setGood((com.zenvetia.mall.home.GoodListDataObject) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setGood(@Nullable com.zenvetia.mall.home.GoodListDataObject good) {
        // The field is written before the dirty bit, so the pass that reads mGood sees the new
        // object.
        this.mGood = good;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VARIABLE);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
            // Flags are copied and cleared under the lock; a setGood arriving while views are
            // being updated raises a fresh bit and gets a pass of its own.
            mDirtyFlags = 0;
        }
        com.zenvetia.mall.home.GoodListDataObject v = mGood;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the texts
        // are written; with a null good all three are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setText(v == null ? null : v.getTitle());
            // Each price is formatDecimal of the raw getter value behind a ¥ sign; the thumbnail,
            // labels and add views are left untouched by this pass.
            this.tvPrice.setText(v == null ? null : "¥" + app.ui.NumberFormats.formatDecimal(v.getMinSalePrice()));
            this.tvOriginalPrice.setText(v == null ? null : "¥" + app.ui.NumberFormats.formatDecimal(v.getMarketPrice()));
        }
    }
}
