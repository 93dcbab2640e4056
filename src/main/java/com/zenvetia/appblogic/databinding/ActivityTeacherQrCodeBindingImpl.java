/*
 * Implements the teacher QR code binding. setQrUrl stores the value, marks it dirty and asks for a
 * rebind, and executeBindings later copies the value into the included binding and runs that
 * include's pending work. mDirtyFlags is shared between setters and executeBindings and is only
 * read or written under the instance lock. Invalidation and the lifecycle owner are forwarded to
 * includeQr as well, so the include never lags behind this binding.
 */
package com.zenvetia.appblogic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Passes qrUrl on to the included QR code binding. Bit 0 is qrUrl, bit 1 the initial full
 * rebind.
 */
public class ActivityTeacherQrCodeBindingImpl extends ActivityTeacherQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in slot 1 under the root (slot 0); tv_jump is slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"include_teacher_qrcode"},
            new int[] {1},
            new int[] {LayoutIds.include_teacher_qrcode});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_jump, 2);
    }
    /** The qrUrl variable's id: the first one after those app.ids.BindingIds holds (it has no qrUrl). */
    private static final int BR_QR_URL = 20;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTeacherQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must equal the IncludedLayouts size, because the private constructor reads
        // bindings[0] to bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTeacherQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenvetia.appblogic.databinding.IncludeTeacherQrcodeBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The views are already mapped, so the root's tag is cleared, and setRootTag then links
        // the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it calls includeQr.invalidateAll, and includeQr is only set once super
        // has returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending qrUrl bit is dropped; but 0x2 still passes
                // the 0x3 test in executeBindings, so the current mQrUrl is pushed anyway.
                mDirtyFlags = 0x2L;
        }
        includeQr.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since the include keeps its own dirty flags.
        return includeQr.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this binding does not hold it.
        if (BR_QR_URL == variableId) {
            setQrUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrUrl(@Nullable String qrUrl) {
        this.mQrUrl = qrUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers on this binding that BR_QR_URL changed before scheduling the
        // rebind.
        notifyPropertyChanged(BR_QR_URL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeQr.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed fields exist and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setQrUrl that arrives while bindings run sets
            // the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String qrUrl = mQrUrl;
        // For example, dirtyFlags 0x1 after setQrUrl or 0x2 after invalidateAll both give a
        // non-zero result, while 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includeQr.setQrUrl(qrUrl);
        }
        // Runs after the value is set, so the include's own bindings see the new qrUrl in this
        // same pass.
        executeBindingsOn(includeQr);
    }
}
