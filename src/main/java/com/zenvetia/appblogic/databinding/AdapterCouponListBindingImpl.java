/*
 * Implements the coupon row binding with a single dirty bit guarded by the instance lock.
 * setCoupon and invalidateAll set the bit and request a rebind. executeBindings reads and clears
 * the bit, then writes the coupon's price, name, usage and validity dates into four text views. No
 * observable fields are tracked, so edits inside a coupon object appear only after setCoupon or
 * invalidateAll runs again.
 */
package com.zenvetia.appblogic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.product.CouponDataObject;

import app.ids.ViewIds;

public class AdapterCouponListBindingImpl extends AdapterCouponListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views follow in the order of the constructor's arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.invalid_tag, 1);
        sViewsWithIds.put(ViewIds.received_tag, 2);
        sViewsWithIds.put(ViewIds.tv_coupon_date, 3);
        sViewsWithIds.put(ViewIds.tv_coupon_name, 4);
        sViewsWithIds.put(ViewIds.tv_coupon_price, 5);
        sViewsWithIds.put(ViewIds.tv_coupon_usage, 6);
        sViewsWithIds.put(ViewIds.tv_receive, 7);
    }

    public AdapterCouponListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven id-mapped views; mapBindings fills the array
        // before the private constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's layout tag; setRootTag stores this binding on the root in its place.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills the texts even if setCoupon is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is rejected, so the coupon reaches this binding only through
        // setCoupon.
        return false;
    }

    @Override
    public void setCoupon(@Nullable CouponDataObject coupon) {
        this.mCoupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets a setCoupon that arrives during
            // binding set the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponDataObject coupon = mCoupon;
        if ((dirtyFlags & 0x1L) != 0) {
            Double amount = coupon == null ? null : coupon.getCouponAmount();
            String price = "";
            if (amount != null) {
                // Whole amounts drop the fraction. For example, 5.0 equals Math.rint(5.0), so the
                // text is 5, while 5.5 differs from its rint of 6.0 and shows as 5.5. A null
                // coupon or a null amount leaves the empty string.
                price = amount == Math.rint(amount) ? String.valueOf(amount.longValue()) : String.valueOf(amount);
            }
            tvCouponPrice.setText(price);
            tvCouponName.setText(coupon == null ? null : coupon.getCouponName());
            tvCouponUsage.setText(coupon == null ? null : coupon.getCouponUsage());
            // A null time from either getter shows as the word null through string concatenation.
            tvCouponDate.setText(coupon == null ? null
                    : coupon.getValidStartTime() + " - " + coupon.getValidEndTime());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
