/*
 * Concrete binding for the teacher QR code include. The constructor maps the three child views,
 * marks a full rebind and requests one. setQrUrl, or setVariable with the qrUrl id, stores the
 * string, flags it and requests another rebind. executeBindings then takes a snapshot of the flags
 * and pushes qrUrl into the picture whenever either flag is set.
 */
package com.zenvetia.appblogic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

/**
 * Binds qrUrl to the QR code picture. Bit 0 is qrUrl, bit 1 the initial full rebind.
 */
public class IncludeTeacherQrcodeBindingImpl extends IncludeTeacherQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the three children; slot 0 is reserved for the root.
        sViewsWithIds.put(ViewIds.btn_save, 1);
        sViewsWithIds.put(ViewIds.button, 2);
        sViewsWithIds.put(ViewIds.iv_qr_code, 3);
    }
    /** The qrUrl variable's id: the first one after those app.ids.BindingIds holds (it has no qrUrl). */
    private static final int BR_QR_URL = 20;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeTeacherQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the save button, the other button and the picture at 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeTeacherQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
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
                // Assigns rather than ORs, leaving only the full-rebind bit.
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
        // Starts true and is cleared only for an unknown id, so the return value tells the caller
        // whether this layout owns the variable.
        boolean variableSet = true;
        if (BR_QR_URL == variableId) {
            // A value under this id that is not a String makes the cast throw ClassCastException.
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
            // ORing keeps a pending full rebind: flags of 0x2 become 0x3 and still pass the mask
            // below.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding before the scheduled rebind runs.
        notifyPropertyChanged(BR_QR_URL);
        // Schedules executeBindings for later rather than running it inline.
        super.requestRebind();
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
            // The flags are read and cleared under the lock, so a concurrent setQrUrl is either in
            // this snapshot or kept for the next pass.
            mDirtyFlags = 0;
        }
        String qrUrl = mQrUrl;
        // Both the initial rebind and a qrUrl change reach this point; if no URL has been set yet,
        // the picture receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Hands the string to the SimpleDraweeView, which loads the image from that URI.
            this.ivQrCode.setImageURI(qrUrl);
        }
    }
}
