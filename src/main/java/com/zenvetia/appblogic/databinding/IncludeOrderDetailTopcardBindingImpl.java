/*
 * Concrete binding for the order top card. setEntity stores the entity, flags it and requests a
 * rebind. executeBindings later takes a snapshot of the flags and, when either flag is set, copies
 * the entity's item name and order status into their text views. Binding writes only those two
 * views; the button and the picture are exposed for callers to use.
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
 * Binds include_order_detail_topcard: entity gives the texts below. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class IncludeOrderDetailTopcardBindingImpl extends IncludeOrderDetailTopcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow these numbers: button 1, picture 2, name 3, status 4, with 0 left for the
        // root.
        sViewsWithIds.put(ViewIds.item_button, 1);
        sViewsWithIds.put(ViewIds.item_picture, 2);
        sViewsWithIds.put(ViewIds.item_name, 3);
        sViewsWithIds.put(ViewIds.order_status_text, 4);
    }
    /**
     * The variable id that setVariable accepts and that notifyPropertyChanged reports when the
     * entity changes.
     */
    private static final int BR_VARIABLE = 21;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeOrderDetailTopcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the four mapped child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeOrderDetailTopcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping the initial all-ones value to the full-rebind
                // bit alone.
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
        // Only this id is accepted; a value that is not a MyOrderDetailEntity makes the cast throw
        // ClassCastException.
        if (BR_VARIABLE == variableId) {
            setEntity((com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity) {
        // The field is written before the flag is set, so a rebind triggered by the flag sees the
        // new entity.
        this.mEntity = entity;
        synchronized(this) {
            // ORs in the variable bit, so a full rebind that is still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks that observe this binding that the entity property changed.
        notifyPropertyChanged(BR_VARIABLE);
        // Schedules executeBindings instead of running it now, so several setter calls fold into
        // one pass.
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
            // The snapshot and the clear happen together under the lock, so a concurrent setEntity
            // either joins this pass or stays flagged for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so the pass uses the newest entity even if it was set after the
        // flags were taken.
        com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity v = mEntity;
        // The mask 0x3 covers both flags. After the constructor the flags are 0x2, so the texts
        // are written with a null entity. After setEntity(e) they include 0x1, so e's values are
        // shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity passes null to setText, and a TextView shows that as empty text.
            this.itemName.setText(v == null ? null : v.getItemName());
            this.orderStatusText.setText(v == null ? null : v.getOrderStatus());
        }
    }
}
