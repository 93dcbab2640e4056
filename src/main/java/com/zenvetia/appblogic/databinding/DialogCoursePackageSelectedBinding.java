/*
 * Binds the dialog_course_package_selected layout, giving callers its package RecyclerView and
 * title text. inflate builds the view tree, and bind looks up package_rv and then tv_title. It
 * returns a binding around the LinearLayout root only if both exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogCoursePackageSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView packageRv;

    @NonNull
    public final TextView tvTitle;

    private DialogCoursePackageSelectedBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView packageRv,
            @NonNull TextView tvTitle
    ) {
        this.rootLayout = rootLayout;
        this.packageRv = packageRv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCoursePackageSelectedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoursePackageSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent shapes only the root's layout params. Attaching is
        // done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_course_package_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCoursePackageSelectedBinding bind(@NonNull View view) {
        // id is updated before each lookup, so if package_rv is found but tv_title is not, the
        // message names tv_title.
        int id;
        id = ViewIds.package_rv;
        RecyclerView packageRv = ViewBindings.findChildViewById(view, id);
        if (packageRv != null) {
            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                return new DialogCoursePackageSelectedBinding((LinearLayout) view,
                        packageRv,
                        tvTitle);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
