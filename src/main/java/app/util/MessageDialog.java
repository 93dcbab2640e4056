/*
 * A confirmation dialog assembled by a Builder: the private constructor copies the builder fields,
 * and onCreate inflates the layout, fixes the width at 280dp and applies texts, colours and button
 * handlers. show and dismiss do nothing once the owning Activity is finishing or destroyed. For
 * each button a click listener takes precedence over a callback; with a listener the dialog is
 * dismissed first, with a callback dismissal is left to the callback, and with neither the click
 * only dismisses.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.ids.StyleIds;
import app.ids.ColorRes;

import com.zenvetia.core.databinding.DialogBaseBinding;
import com.zenvetia.core.utils.DensityUtils;

public class MessageDialog extends Dialog {
    private String title;
    private int titleMaxLines;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private int messageGravity;
    private boolean cancelable;// 点击返回键是否有效
    private boolean canceledOnTouchOutside;
    private DialogInterface.OnCancelListener cancelListener;
    private Context context;
    private DialogCallback positiveCallback;
    private DialogCallback negativeCallback;
    private int negativeTextColor;

    private DialogBaseBinding binding;

    /**
     * Values are copied once, so changing the builder afterwards does not affect this dialog.
     */
    private MessageDialog(Builder builder) {
        super(builder.context, builder.themeRes);
        this.context = builder.context;
        this.title = builder.title;
        this.titleMaxLines = builder.titleMaxLines;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.messageGravity = builder.messageGravity;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.cancelListener = builder.cancelListener;
        this.positiveCallback = builder.positiveCallback;
        this.negativeCallback = builder.negativeCallback;
        this.negativeTextColor = builder.negativeTextColor;
    }

    /**
     * Called only from onCreate, after binding exists. With a title the message gets the lighter
     * 888888 colour; without one the title view is hidden and the message takes the darker 323232
     * colour.
     */
    private void applyContent() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setMaxLines(titleMaxLines);
            binding.tvTitle.setText(title);
            binding.tvMessage.setTextColor(ContextCompat.getColor(context, ColorRes.color_value_888888));
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvMessage.setTextColor(ContextCompat.getColor(context, ColorRes.color_value_323232));
        }
        // An empty message leaves the layout's own text in place; otherwise it is parsed as HTML,
        // so tags such as <b> render as formatting.
        if (!TextUtils.isEmpty(message)) {
            binding.tvMessage.setGravity(messageGravity);
            binding.tvMessage.setText(Html.fromHtml(message));
        }
        // No positive text hides both the positive button and the divider, leaving only the
        // negative button.
        if (!TextUtils.isEmpty(positiveText)) {
            binding.btnPositive.setText(positiveText);
        } else {
            binding.btnPositive.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
        // negativeTextColor is a colour resource id resolved here, not a raw colour value.
        if (!TextUtils.isEmpty(negativeText)) {
            binding.btnNegative.setText(negativeText);
            binding.btnNegative.setTextColor(ContextCompat.getColor(context, negativeTextColor));
        }

        // canceledOnTouchOutside governs taps outside the window, cancelable governs the back key,
        // and cancelListener fires on either kind of cancel.
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);

        bindButtonListeners();
    }

    /**
     * A null context counts as finished, so show and dismiss become no-ops; a context that is not
     * an Activity is never treated as finished.
     */
    private boolean isContextFinished() {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return false;
        }
    }

    private void bindButtonListeners() {
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener path: the dialog is dismissed before the listener runs, and the
                // listener receives the button view. Callback path: the dialog is passed in and
                // stays open unless the callback dismisses it.
                if (positiveListener != null) {
                    dismiss();
                    positiveListener.onClick(binding.btnPositive);
                } else {
                    if (positiveCallback != null) {
                        positiveCallback.onAction(MessageDialog.this);
                    } else {
                        dismiss();

                    }
                }
            }
        });

        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same precedence for the negative button: listener, then callback, then a plain
                // dismiss.
                if (negativeListener != null) {
                    dismiss();
                    negativeListener.onClick(binding.btnNegative);
                } else {
                    if (negativeCallback != null) {
                        negativeCallback.onAction(MessageDialog.this);
                    } else {
                        dismiss();

                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // If the Activity is already finishing or destroyed the dismiss is skipped entirely, so
        // Dialog's own dismiss handling does not run.
        if (isContextFinished()) return;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated from getContext(), which carries the theme passed to the Dialog constructor.
        binding = DialogBaseBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // 280dp converted to pixels for the current density; only the width is set, the
                // height stays as the window attributes had it.
                params.width = DensityUtils.dipToPx(context, 280);
                window.setAttributes(params);
            }
        }

        applyContent();
    }

    @Override
    public void show() {
        // Showing from a finishing or destroyed Activity silently does nothing.
        if (isContextFinished()) return;
        super.show();
    }

    /**
     * Receives the dialog itself so the handler decides whether and when to dismiss it.
     */
    public interface DialogCallback {
        void onAction(Dialog dialog);
    }

    /**
     * Defaults: centred message, one title line, cancelable by back key and outside touch,
     * commonDialogTheme, and colour 0577ff for the negative text.
     */
    public static final class Builder {
        private Context context;
        private int themeRes;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private int messageGravity;
        private String title;
        private int titleMaxLines = 1;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogCallback positiveCallback;
        private DialogCallback negativeCallback;
        private int negativeTextColor = ColorRes.color_value_0577ff;

        public Builder(Context context) {
            this(context, StyleIds.commonDialogTheme);
        }

        public Builder(Context context, int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
            this.messageGravity = Gravity.CENTER;
        }

        public Builder setTitleRes(int titleRes) {
            // The Res setters resolve the string at once through the builder's context, so title,
            // message and button texts keep whichever of the two setters ran last.
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleMaxLines(int maxLines) {
            this.titleMaxLines = maxLines;
            return this;
        }

        public Builder setMessageRes(int messageRes) {
            this.message = context.getString(messageRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setPositiveTextRes(int resId) {
            this.positiveText = context.getString(resId);
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setNegativeTextRes(int resId) {
            this.negativeText = context.getString(resId);
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeTextColor(int resId) {
            // Expects a colour resource id, since applyContent passes it to
            // ContextCompat.getColor.
            this.negativeTextColor = resId;
            return this;
        }

        public Builder setNegativeCallback(DialogCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public MessageDialog create() {
            // Each call builds a new dialog from the builder's current values.
            return new MessageDialog(this);
        }
    }
}
