/*
 * Binds the views of the dialog_choice_food layout to typed fields, so callers can reach its food
 * list, empty-state view, text views and background without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up nine required children in a
 * fixed order and either builds the binding or throws. Of those nine, bg, noDataLayout, rvFood,
 * tvInfo, tvMessageCount and tvSave are kept as public fields, and the root is exposed through
 * getRoot.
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

import com.zenvetia.core.ui.ZenvetiaNoDataLayout;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogChoiceFoodBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a
     * layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View bg;

    @NonNull
    public final ZenvetiaNoDataLayout noDataLayout;

    @NonNull
    public final RecyclerView rvFood;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMessageCount;

    @NonNull
    public final TextView tvSave;

    /**
     * Receives every view bind found, including ivCount, line and viewBg, but stores only the ones
     * exposed as fields. It is private, so instances come only from bind.
     */
    private DialogChoiceFoodBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View bg,
            @NonNull ImageView ivCount,
            @NonNull View line,
            @NonNull ZenvetiaNoDataLayout noDataLayout,
            @NonNull RecyclerView rvFood,
            @NonNull TextView tvInfo,
            @NonNull TextView tvMessageCount,
            @NonNull TextView tvSave,
            @NonNull View viewBg
    ) {
        this.rootLayout = rootLayout;
        this.bg = bg;
        this.noDataLayout = noDataLayout;
        this.rvFood = rvFood;
        this.tvInfo = tvInfo;
        this.tvMessageCount = tvMessageCount;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogChoiceFoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceFoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // that match the parent's type, while attaching is left to the explicit addView below.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.dialog_choice_food, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceFoodBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so when a lookup returns null and control falls
        // out of the nested checks, id names the missing view. For example, if bg and iv_count
        // exist but line does not, id equals ViewIds.line at the throw.
        int id;
        id = ViewIds.bg;
        View bg = ViewBindings.findChildViewById(view, id);
        if (bg != null) {
            id = ViewIds.iv_count;
            ImageView ivCount = ViewBindings.findChildViewById(view, id);
            if (ivCount != null) {
                id = ViewIds.line;
                View line = ViewBindings.findChildViewById(view, id);
                if (line != null) {
                    id = ViewIds.no_data_layout;
                    ZenvetiaNoDataLayout noDataLayout = ViewBindings.findChildViewById(view, id);
                    if (noDataLayout != null) {
                        id = ViewIds.rv_food;
                        RecyclerView rvFood = ViewBindings.findChildViewById(view, id);
                        if (rvFood != null) {
                            id = ViewIds.tv_info;
                            TextView tvInfo = ViewBindings.findChildViewById(view, id);
                            if (tvInfo != null) {
                                id = ViewIds.tv_message_count;
                                TextView tvMessageCount = ViewBindings.findChildViewById(view, id);
                                if (tvMessageCount != null) {
                                    id = ViewIds.tv_save;
                                    TextView tvSave = ViewBindings.findChildViewById(view, id);
                                    if (tvSave != null) {
                                        id = ViewIds.view_bg;
                                        View viewBg = ViewBindings.findChildViewById(view, id);
                                        if (viewBg != null) {
                                            return new DialogChoiceFoodBinding((ConstraintLayout) view, bg, ivCount,
                                                    line,
                                                    noDataLayout,
                                                    rvFood,
                                                    tvInfo,
                                                    tvMessageCount,
                                                    tvSave,
                                                    viewBg);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. A missing
        // view is reported as NullPointerException; no partial binding is ever returned.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
