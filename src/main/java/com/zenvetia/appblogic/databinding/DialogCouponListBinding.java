/*
 * Binds the dialog_coupon_list layout, exposing its close button and RecyclerView. inflate creates
 * the view tree, and bind requires btn_close, recycler and tv_coupon_title before building the
 * binding around the ConstraintLayout root. The title is checked but not kept as a field.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogCouponListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recycler;

    /**
     * tvCouponTitle is received but not stored, so callers reach only the root, btnClose and
     * recycler.
     */
    private DialogCouponListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView btnClose,
            @NonNull RecyclerView recycler,
            @NonNull TextView tvCouponTitle
    ) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the root's layout params fit the parent.
        // addView then attaches it only when attachToParent is true, which requires parent to be
        // non-null.
        View root = inflater.inflate(LayoutIds.dialog_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponListBinding bind(@NonNull View view) {
        // The three lookups run in order, and id holds the one last tried. If btn_close exists but
        // recycler does not, the exception names recycler.
        int id;
        id = ViewIds.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = ViewIds.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
                id = ViewIds.tv_coupon_title;
                TextView tvCouponTitle = ViewBindings.findChildViewById(view, id);
                if (tvCouponTitle != null) {
                    return new DialogCouponListBinding((ConstraintLayout) view,
                            btnClose,
                            recycler,
                            tvCouponTitle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
