/*
 * Inflates or attaches the painting footprint layout and checks that its five required children
 * exist before handing back references to the root, the refresh layout and the recycler view.
 * inflate and inflateWithParent both finish in bind, which looks up each id in turn inside a
 * labelled block. The first lookup that returns null leaves the block with id still holding that
 * view's id, and the method throws a NullPointerException naming it. The toolbar child is wrapped
 * by ToolbarBinding.bind before the constructor runs.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityPaintingFootprintBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityPaintingFootprintBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ClassicsFooter footer,
                                             @NonNull BBSRefreshHeaderView header,
                                             @NonNull SmartRefreshLayout layoutRefresh,
                                             @NonNull RecyclerView recyclerView,
                                             @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.refreshLayout = layoutRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaintingFootprintBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout parameters from a parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPaintingFootprintBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done by hand so bind still receives the
        // inflated root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.activity_painting_footprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaintingFootprintBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            id = ViewIds.footer;
            // Searches the descendants of rootView for the id, returning null when no such view
            // exists.
            ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ViewIds.header;
            BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.layout_refresh;
            SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is an included layout, so its own binding class resolves its inner
            // views.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException.
            return new ActivityPaintingFootprintBinding((ConstraintLayout) rootView, footer, header,
                    layoutRefresh, recyclerView, binding_toolbar);
        }
        // getResourceName gives the full package, type and entry name, which makes the error
        // message point at the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
