/*
 * Writes the order number and the total, coupon and paid amounts into the lower card of the course
 * order detail, all from one order entity. The constructor maps the root and ten text views, gives
 * the texts to the base class and queues a full rebind. setEntity, or setVariable with the
 * matching id, stores the entity, marks bit 0 and requests a rebind. executeBindings later takes
 * and clears the flags under the lock and sets the four texts, leaving the copy and five button
 * views untouched.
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
 * Binds include_order_detail_downcard: entity gives the texts below. Bit 0 is the variable, bit 1 the initial full rebind.
 */
public class IncludeOrderDetailDowncardBindingImpl extends IncludeOrderDetailDowncardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to indexes 1 to 10 of the bindings array in the base constructor's argument
        // order; index 0 is the root.
        sViewsWithIds.put(ViewIds.order_no_text, 1);
        sViewsWithIds.put(ViewIds.copy_button, 2);
        sViewsWithIds.put(ViewIds.total_amount_text, 3);
        sViewsWithIds.put(ViewIds.coupon_amount_text, 4);
        sViewsWithIds.put(ViewIds.paid_amount_text, 5);
        sViewsWithIds.put(ViewIds.apply_after_sales_button, 6);
        sViewsWithIds.put(ViewIds.electronic_invoice_button, 7);
        sViewsWithIds.put(ViewIds.after_sales_records_button, 8);
        sViewsWithIds.put(ViewIds.after_sales_record_list_button, 9);
        sViewsWithIds.put(ViewIds.add_teacher_button, 10);
    }
    private static final int BR_VARIABLE = 21;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeOrderDetailDowncardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IncludeOrderDetailDowncardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops the -1 start value and leaves only the full-rebind bit.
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
            // Another type makes this cast throw ClassCastException; null passes and blanks the
            // four texts.
            setEntity((com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this property are told now; the views change only in the later
        // executeBindings.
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
            // Snapshot and clear in one lock so a concurrent setEntity is either seen now or
            // raises its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity v = mEntity;
        // Either bit starts the update: 0x1 & 0x3 = 1 after setEntity, 0x2 & 0x3 = 2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.orderNoText.setText(v == null ? null : v.getOrderNo());
            this.totalAmountText.setText(v == null ? null : "¥" + app.ui.NumberFormats.formatDecimal(v.getTotalAmount()));
            // The minus sign shows the coupon as a deduction: if formatDecimal gives 12.50 the
            // text reads -¥12.50, while the other two amounts get only the ¥ prefix.
            this.couponAmountText.setText(v == null ? null : "-¥" + app.ui.NumberFormats.formatDecimal(v.getCouponAmount()));
            this.paidAmountText.setText(v == null ? null : "¥" + app.ui.NumberFormats.formatDecimal(v.getPaidAmount()));
        }
    }
}
