/*
 * Inflates or attaches the painting search input layout and checks that ten required children
 * exist. It then keeps references to the root, the back and clear buttons, the edit text, the
 * clear-key button and the keys recycler view. Both inflate paths end in bind. bind looks up each
 * id in order inside a labelled block, leaves the block at the first null with id still holding
 * the failed id, and throws a NullPointerException naming that id.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPaintingSearchInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final ImageView clearKeyButton;

    @NonNull
    public final RecyclerView keysRecyclerView;

    /**
     * Receives every looked-up view in the order bind finds them; the stored fields are renamed
     * from the layout ids, so ivBack becomes backButton and etSearch becomes searchEditText.
     */
    private ActivityPaintingSearchInputBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView ivBack,
                                               @NonNull ImageView btnClear,
                                               @NonNull View divider,
                                               @NonNull AppCompatEditText etSearch,
                                               @NonNull ImageView ivClearKey,
                                               @NonNull ImageView ivSearch,
                                               @NonNull ConstraintLayout layoutSearch,
                                               @NonNull ConstraintLayout layoutToolbar,
                                               @NonNull RecyclerView recyclerKeys,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.backButton = ivBack;
        this.clearButton = btnClear;
        this.searchEditText = etSearch;
        this.clearKeyButton = ivClearKey;
        this.keysRecyclerView = recyclerKeys;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaintingSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPaintingSearchInputBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand so bind always receives the inflated root; a true
        // attachToParent with a null parent is not allowed.
        View root = inflater.inflate(LayoutIds.activity_painting_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaintingSearchInputBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the exception after the block names the view that was
        // missing.
        int id;
        missingId: {
            // The back button is found by the shared actionbarButtonBack id rather than an id
            // named after this layout.
            id = ViewIds.actionbarButtonBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.btn_clear;
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            // Plain View lookups, such as the divider, only check that the id exists; the typed
            // lookups also assume the view has that type.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.et_search;
            // The search field is an AppCompatEditText; a view of another type under this id fails
            // with a ClassCastException.
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = ViewIds.iv_clear_key;
            ImageView ivClearKey = ViewBindings.findChildViewById(rootView, id);
            if (ivClearKey == null) {
                break missingId;
            }

            id = ViewIds.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = ViewIds.layout_search;
            ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = ViewIds.layout_toolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = ViewIds.recycler_keys;
            RecyclerView recyclerKeys = ViewBindings.findChildViewById(rootView, id);
            if (recyclerKeys == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root requires the layout root to be a ConstraintLayout; all ten lookups
            // have succeeded by this point.
            return new ActivityPaintingSearchInputBinding((ConstraintLayout) rootView, ivBack,
                    btnClear, divider, etSearch, ivClearKey, ivSearch, layoutSearch, layoutToolbar,
                    recyclerKeys, tvTitle);
        }
        // getResourceName returns the full package, type and entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
