/*
 * Inflates or attaches the painting main layout and checks that it holds a fragment container and
 * a toolbar, keeping only the root as a ConstraintLayout. Both inflate paths end in bind. bind
 * walks the lookups inside a labelled block and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPaintingMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPaintingMainBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull FragmentContainerView paintingMain,
                                        @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaintingMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPaintingMainBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; a true attachToParent with a null parent is
        // not allowed.
        View root = inflater.inflate(LayoutIds.activity_painting_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaintingMainBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error after the block names the one that
        // failed.
        int id;
        missingId: {
            id = ViewIds.painting_main;
            FragmentContainerView paintingMain = ViewBindings.findChildViewById(rootView, id);
            if (paintingMain == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is an included layout and is resolved by its own binding class, which
            // checks its inner views in turn.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Casting the root fails with a ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ActivityPaintingMainBinding((ConstraintLayout) rootView, paintingMain,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
