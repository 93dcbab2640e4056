/*
 * Concrete search binding that keeps the search input text and viewModel.searchText in step in
 * both directions. Forward, executeBindings reads the LiveData's current value and writes it into
 * the text field whenever any dirty bit is set. Backward, an InverseBindingListener installed as a
 * text watcher copies the field's text into the LiveData on each edit. setViewModel, invalidateAll
 * and LiveData changes set bits 0x2, 0x4 and 0x1 under the object lock and request a rebind, and
 * executeBindings takes and clears them.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ids.BindingIds;
import app.ids.ViewIds;

public class ActivityPaintingSearchBindingImpl extends ActivityPaintingSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ten child ids to slots 2 to 11 of the bindings array; slot 0, the root keyboard
        // layout, and slot 1, the search input, are not in this table.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.btn_category, 3);
        sViewsWithIds.put(ViewIds.btn_clear, 4);
        sViewsWithIds.put(ViewIds.layout_search, 5);
        sViewsWithIds.put(ViewIds.iv_search, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
        sViewsWithIds.put(ViewIds.layout_smart, 8);
        sViewsWithIds.put(ViewIds.header, 9);
        sViewsWithIds.put(ViewIds.recycler_view, 10);
        sViewsWithIds.put(ViewIds.footer, 11);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel viewModel = ActivityPaintingSearchBindingImpl.this.viewModel;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // This write notifies the observer registered in executeBindings, which sets
                    // bit 0x1 and schedules a pass that writes the same string back to the field.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = -1L;
    public ActivityPaintingSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest being the footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPaintingSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the searchText LiveData at local field 0. Slot 2 is the included
        // toolbar; it is wrapped by ToolbarBinding only when present and passed as null otherwise.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[11]
            , (com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.zenvetia.calligraphy.base.KeyboardConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , bindings[2] != null ? com.zenvetia.module.core.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            );
        // Only the root and the search input have their tags cleared.
        this.keyboardLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass both sets the text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing; it passes both the 0x7 and the 0x4 checks in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch searchText from the new view model and move the
            // observer to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the searchText LiveData registered in executeBindings.
                return onLiveDataChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Only the whole-object change id counts; any other field id returns false without
        // scheduling a pass.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock lets changes that arrive during this
            // pass set new bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchText();
                }
                // Runs with null too, so clearing or replacing the view model drops the observer
                // on the old LiveData.
                updateLiveDataRegistration(0, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or null LiveData value passes null text to the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        // The watcher is installed only when bit 0x4 is set, on the first pass or after
        // invalidateAll, not on every text or view model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
    }
}
