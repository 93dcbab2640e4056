/*
 * Concrete binding for the class-homework layout: it resolves the layout's views into the
 * base-class fields, keeps pending changes in a bit mask and, on each pass, sets the submit text's
 * label from the view object's submit state. setViewModel sets bit 0x1 and invalidateAll sets bit
 * 0x2, and each then requests a rebind. executeBindings takes and clears the mask under the object
 * lock. Nothing observes the view object itself, so a later change to its submit state appears
 * only after setViewModel or invalidateAll runs again.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BindingIds;
import app.ids.StringResources;
import app.ids.ViewIds;

public class ActivityClassHomeworkBindingImpl extends ActivityClassHomeworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view resource ids to slots 2 to 7 of the bindings array. Slot 0 (the root) and slot
        // 1 (the submit text, which carries a binding expression) are not listed, because
        // mapBindings finds them by the tags data binding puts on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_toolbar, 2);
        sViewsWithIds.put(ViewIds.iv_back, 3);
        sViewsWithIds.put(ViewIds.layout_smart, 4);
        sViewsWithIds.put(ViewIds.header, 5);
        sViewsWithIds.put(ViewIds.recycler_view, 6);
        sViewsWithIds.put(ViewIds.footer, 7);
    }

    public ActivityClassHomeworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityClassHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[7]
            , (com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.submitText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the label even if no view object is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full invalidate covers any pending bit.
                // executeBindings tests against 0x3, so 0x2 alone still triggers the update (0x2 &
                // 0x3 = 2).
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
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidate bit. requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together means a setViewModel that arrives during the pass
        // sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetHaveDoneSubmit = false;
        com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject viewModel = this.viewModel;
        java.lang.String viewModelGetHaveDoneSubmitSeeMyWorkSubmitWork = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view object the flag stays false, so the text shows the submit-work
                // label.
                if (viewModel != null) {
                    viewModelGetHaveDoneSubmit = viewModel.getHaveDoneSubmit();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetHaveDoneSubmit) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the button reads "see my work" once the homework has been submitted
                viewModelGetHaveDoneSubmitSeeMyWorkSubmitWork = (viewModelGetHaveDoneSubmit) ? (submitText.getResources().getString(StringResources.see_my_work)) : (submitText.getResources().getString(StringResources.submit_work));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelGetHaveDoneSubmitSeeMyWorkSubmitWork);
        }
    }
}
