/*
 * Fills the two count views of a note-course row from the bound note. setNote stores the note,
 * sets bit 0x1 and asks for a rebind; executeBindings later takes and clears the flags under the
 * lock, turns each count into a string with zero for a missing value, and writes both views. The
 * content view is mapped from its id but never written here.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject;

import app.ids.BindingIds;
import app.ids.ViewIds;

/**
 * Binds the note counts of the row's NoteCourseDataObject. Flag 0x1 means the note changed, 0x2
 * invalidate all.
 */
public class AdapterNoteCourseBindingImpl extends AdapterNoteCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so the binding reports pending work before any setter runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 (root) and slots 1 and 2 (the counts) are found by tag; the content by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content, 3);
    }

    public AdapterNoteCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterNoteCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the two tagged count views have their tags cleared; content, found by id, is left
        // as it is.
        this.focusText.setTag(null);
        this.questionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller can tell the variable is not in this
        // layout.
        if (BindingIds.note == variableId) {
            setNote((NoteCourseDataObject) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNote(@Nullable NoteCourseDataObject note) {
        this.mNote = note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.note);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a change inside the note object does not trigger a
        // rebind; only setNote does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteCourseDataObject note = mNote;
        String focusText = null;
        String questionText = null;
        // A null note or a null count becomes 0. Example: focusNum 12 and questionsNum null give
        // "12" and "0".
        if ((dirtyFlags & 0x3L) != 0) {
            Integer focusNum = note != null ? note.getFocusNum() : null;
            Integer questionsNum = note != null ? note.getQuestionsNum() : null;
            focusText = String.valueOf(focusNum != null ? focusNum : 0);
            questionText = String.valueOf(questionsNum != null ? questionsNum : 0);
        }
        // Same mask as the block above, so the strings computed there are the ones written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.focusText, focusText);
            TextViewBindingAdapter.setText(this.questionText, questionText);
        }
    }
}
