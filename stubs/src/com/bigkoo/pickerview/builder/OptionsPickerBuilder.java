// Stand-in for Android-PickerView's OptionsPickerBuilder (the library is not served here): the
// builder calls the app makes; build() gives the stand-in OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String cancelText = "Cancel";
    private String submitText = "OK";
    private boolean outSideCancelable = true;
    // Look settings of the wheels (kept; the list dialog of the stand-in draws no wheels).
    private int layoutRes;
    private CustomListener customListener;
    private boolean isDialog;
    private int dividerColor;
    private int textColorCenter;
    private float lineSpacingMultiplier = 1.6f;
    private boolean restoreItem;
    private ViewGroup decorView;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /**
     * The layout is never inflated here and customListener.customLayout is never called; the
     * library inflates the layout and hands its root view to that hook.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        isDialog = dialog;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        restoreItem = restore;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup view) {
        decorView = view;
        return this;
    }

    /**
     * Only the listener, the two texts and the outside-cancel flag reach the view, so the layout,
     * isDialog, decorView and the look settings have no effect here.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cancelText, submitText, outSideCancelable);
    }
}
