/*
 * Binds the dialog_class_choose layout. inflate builds the view tree, and bind checks that
 * class_list, line and title exist under the RelativeLayout root before wrapping it. Only the root
 * is kept; the three child views are verified but not exposed as fields.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogClassChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * classList, line and title are accepted only so that bind's lookups feed the constructor;
     * none of them is stored.
     */
    private DialogClassChooseBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout classList,
            @NonNull View line,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogClassChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClassChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent. Attaching happens only through addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_class_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClassChooseBinding bind(@NonNull View view) {
        // Checks run in the order class_list, line, title. id keeps the one last tried, which is
        // the id the exception reports when that lookup returned null.
        int id;
        id = ViewIds.class_list;
        RelativeLayout classList = ViewBindings.findChildViewById(view, id);
        if (classList != null) {
            id = ViewIds.line;
            View line = ViewBindings.findChildViewById(view, id);
            if (line != null) {
                id = ViewIds.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    return new DialogClassChooseBinding((RelativeLayout) view, classList, line, title);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
