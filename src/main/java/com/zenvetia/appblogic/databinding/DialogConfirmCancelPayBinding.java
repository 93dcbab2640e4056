/*
 * Binds the dialog_confirm_cancel_pay layout so callers can attach click handling to its leave and
 * pay buttons. inflate produces the view tree and passes it to bind. bind requires six children in
 * order (confirmCancelTv, leave_btn, line, ll_btn, pay_btn, pay_unfinished_tip) and throws naming
 * the first one that is absent. The binding keeps the RelativeLayout root and the two buttons; the
 * other four views are checked but not held.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogConfirmCancelPayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button leaveBtn;

    @NonNull
    public final Button payBtn;

    /**
     * Stores only rootLayout, leaveBtn and payBtn of the seven views passed in.
     */
    private DialogConfirmCancelPayBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView confirmCancelTv,
            @NonNull Button leaveBtn,
            @NonNull View line,
            @NonNull LinearLayout llBtn,
            @NonNull Button payBtn,
            @NonNull TextView payUnfinishedTip
    ) {
        this.rootLayout = rootLayout;
        this.leaveBtn = leaveBtn;
        this.payBtn = payBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogConfirmCancelPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmCancelPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, with attachToRoot false. The
        // separate addView attaches the root when requested and needs parent to be non-null in
        // that case.
        View root = inflater.inflate(LayoutIds.dialog_confirm_cancel_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmCancelPayBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If leave_btn is found but line is not, id equals
        // ViewIds.line when control reaches the throw, so the message names line.
        int id;
        id = ViewIds.confirmCancelTv;
        TextView confirmCancelTv = ViewBindings.findChildViewById(view, id);
        if (confirmCancelTv != null) {
            id = ViewIds.leave_btn;
            Button leaveBtn = ViewBindings.findChildViewById(view, id);
            if (leaveBtn != null) {
                id = ViewIds.line;
                View line = ViewBindings.findChildViewById(view, id);
                if (line != null) {
                    id = ViewIds.ll_btn;
                    LinearLayout llBtn = ViewBindings.findChildViewById(view, id);
                    if (llBtn != null) {
                        id = ViewIds.pay_btn;
                        Button payBtn = ViewBindings.findChildViewById(view, id);
                        if (payBtn != null) {
                            id = ViewIds.pay_unfinished_tip;
                            TextView payUnfinishedTip = ViewBindings.findChildViewById(view, id);
                            if (payUnfinishedTip != null) {
                                // The cast requires the layout root to be a RelativeLayout; any
                                // other root type fails here with ClassCastException.
                                return new DialogConfirmCancelPayBinding((RelativeLayout) view,
                                        confirmCancelTv,
                                        leaveBtn,
                                        line,
                                        llBtn,
                                        payBtn,
                                        payUnfinishedTip);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
