/*
 * Concrete binding for the post-detail screen. It maps the inflated tree into a ten-slot array,
 * links the nested input-bar binding as a contained child, and forwards its own presenter and
 * viewModel to that child. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the object's lock, pushes whichever
 * variables changed into the child, and runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the child, so both bindings refresh and
 * observe together.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.BindingIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the included layout takes slot 1, which is why bindings[1] is
        // cast to the input-bar binding below; 10 is the total slot count that is also passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"activity_post_detail_include_input"},
            new int[] {1},
            new int[] {LayoutIds.activity_post_detail_include_input});
        // Maps view ids to slots 2 to 9, so each view lands at the fixed array index that the
        // private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_toolbar, 2);
        sViewsWithIds.put(ViewIds.iv_back, 3);
        sViewsWithIds.put(ViewIds.tv_title, 4);
        sViewsWithIds.put(ViewIds.iv_menu, 5);
        sViewsWithIds.put(ViewIds.layout_smart, 6);
        sViewsWithIds.put(ViewIds.header, 7);
        sViewsWithIds.put(ViewIds.recycler_view, 8);
        sViewsWithIds.put(ViewIds.footer, 9);
    }

    public ActivityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 is the single observed slot, includeInput, which onFieldChange
     * handles as field 0.
     */
    private ActivityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[9]
            , (com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.zenvetia.module.bbs.databinding.ActivityPostDetailIncludeInputBinding) bindings[1]
            , (com.zenvetia.calligraphy.base.KeyboardConstraintLayout) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Links the child to this binding as its container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.includeInput);
        // Clears the tag the layout put on the root so mapBindings could find it; setRootTag then
        // stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial, possibly null,
        // variables into the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the "null" flag, which falls in both the 0xa and
                // 0xc masks in executeBindings, so both variables are sent again.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, because its own views depend on LiveData values that this
        // binding does not track.
        includeInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if the child has unflushed changes.
        if (includeInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 is the presenter flag; listeners on BindingIds.presenter are notified before
            // the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child so the LiveData observed inside the input bar follows the
        // same lifecycle.
        includeInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeInput((com.zenvetia.module.bbs.databinding.ActivityPostDetailIncludeInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeInput(com.zenvetia.module.bbs.databinding.ActivityPostDetailIncludeInputBinding includeInput, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks bit 0x1; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the bind sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject presenter = this.presenter;
        com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel viewModel = this.viewModel;
        // 0xa is presenter (0x2) or the invalidate-all flag (0x8). For example, after only
        // setViewModel the flags are 0x4, and 0x4 & 0xa is 0, so the child's presenter is left as
        // it is.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                this.includeInput.setPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                this.includeInput.setViewModel(viewModel);
            }
        }
        // Runs the child's pending bindings on every pass, whatever flags were set here.
        executeBindingsOn(includeInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeInput.self
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
