/*
 * Binds the dialog_custom_time_picker layout, which holds four WheelView columns, a radio group
 * with lunar and solar buttons, and cancel and confirm text views. inflate builds the view tree,
 * and bind resolves nine children in a fixed order: day, hour, month, rb_lunar, rb_solar,
 * rg_switch, tv_cancel, tv_confirm, year. It throws for the first child that is absent. The radio
 * controls and the two text views are kept as fields; the wheels are required by bind but only
 * handed to the constructor.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogCustomTimePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RadioButton rbLunar;

    @NonNull
    public final RadioButton rbSolar;

    @NonNull
    public final RadioGroup rgSwitch;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * dayWheel, hourWheel, monthWheel and yearWheel are accepted but not stored. Code holding the
     * binding reaches only the radio group, its two buttons and the two text views.
     */
    private DialogCustomTimePickerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull WheelView dayWheel,
            @NonNull WheelView hourWheel,
            @NonNull WheelView monthWheel,
            @NonNull RadioButton rbLunar,
            @NonNull RadioButton rbSolar,
            @NonNull RadioGroup rgSwitch,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm,
            @NonNull WheelView yearWheel
    ) {
        this.rootLayout = rootLayout;
        this.rbLunar = rbLunar;
        this.rbSolar = rbSolar;
        this.rgSwitch = rgSwitch;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, because attachToRoot is false. The addView below
        // attaches the root when asked and needs parent to be non-null then.
        View root = inflater.inflate(LayoutIds.dialog_custom_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomTimePickerBinding bind(@NonNull View view) {
        // id holds the lookup in progress, so the failing one is reported. For example, if every
        // view through tv_confirm is found but year is absent, id equals ViewIds.year when control
        // reaches the throw.
        int id;
        id = ViewIds.day;
        WheelView dayWheel = ViewBindings.findChildViewById(view, id);
        if (dayWheel != null) {
            id = ViewIds.hour;
            WheelView hourWheel = ViewBindings.findChildViewById(view, id);
            if (hourWheel != null) {
                id = ViewIds.month;
                WheelView monthWheel = ViewBindings.findChildViewById(view, id);
                if (monthWheel != null) {
                    id = ViewIds.rb_lunar;
                    RadioButton rbLunar = ViewBindings.findChildViewById(view, id);
                    if (rbLunar != null) {
                        id = ViewIds.rb_solar;
                        RadioButton rbSolar = ViewBindings.findChildViewById(view, id);
                        if (rbSolar != null) {
                            id = ViewIds.rg_switch;
                            RadioGroup rgSwitch = ViewBindings.findChildViewById(view, id);
                            if (rgSwitch != null) {
                                id = ViewIds.tv_cancel;
                                TextView tvCancel = ViewBindings.findChildViewById(view, id);
                                if (tvCancel != null) {
                                    id = ViewIds.tv_confirm;
                                    TextView tvConfirm = ViewBindings.findChildViewById(view, id);
                                    if (tvConfirm != null) {
                                        id = ViewIds.year;
                                        WheelView yearWheel = ViewBindings.findChildViewById(view, id);
                                        if (yearWheel != null) {
                                            // The cast requires a ConstraintLayout root. Arguments
                                            // must follow the constructor's parameter order:
                                            // several parameters share the WheelView, RadioButton
                                            // and TextView types, so a swap would still compile.
                                            return new DialogCustomTimePickerBinding((ConstraintLayout) view,
                                                    dayWheel,
                                                    hourWheel,
                                                    monthWheel,
                                                    rbLunar,
                                                    rbSolar,
                                                    rgSwitch,
                                                    tvCancel,
                                                    tvConfirm,
                                                    yearWheel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the NullPointerException
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
