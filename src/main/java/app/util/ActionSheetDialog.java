/*
 * Shows a dialog pinned to the bottom of the screen at full width. It lists text items as tappable
 * rows with thin dividers between them, plus one tvCancel row that closes it. The Builder gathers
 * the title, items, listener, flags and theme, and build() copies them into the dialog. The views
 * are only created in onCreate, which the Dialog framework runs when the dialog is first shown. A
 * row tap can dismiss the dialog and then reports the row's index to ActionSheetListener; a
 * tvCancel tap always dismisses and then calls onDismiss.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.core.databinding.DialogActionSheetBinding;
import com.zenvetia.core.utils.DensityUtils;

import app.ids.StyleIds;
import app.ids.ColorRes;

/**
 * 底部弹出对话框
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Created in onCreate, so it is null until the dialog has been shown and nothing may touch it
     * before then.
     */
    private  DialogActionSheetBinding binding;
    private  ActionSheetListener listener;
    private String title;
    private String[] items;
    /**
     * When true, which is the Builder default, a row tap closes the dialog before the listener is
     * told which row was tapped.
     */
    private boolean dismissOnItemClick;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private Context context;

    /**
     * Copies each Builder value once, so setter calls made on the Builder after build() do not
     * reach this dialog.
     */
    private ActionSheetDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        context = builder.context;
        title = builder.title;
        items = builder.items;
        listener = builder.listener;
        cancelable = builder.cancelable;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        dismissOnItemClick = builder.dismissOnItemClick;
    }

    /**
     * onItemClick gets the zero-based index into the items array. onDismiss is called only from
     * the tvCancel tap, not when the dialog closes through back or an outside touch.
     */
    public interface ActionSheetListener {
        void onItemClick(int position);
        void onDismiss();
    }

    /**
     * The click handler captures position, so each row reports its own index; for example, the
     * third row reports 2.
     */
    private TextView createItemView(final int position) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(context, ColorRes.color_value_323232));
        tv.setText(items[position]);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the dialog is already closing when
                // onItemClick runs.
                if (dismissOnItemClick) {
                    dismiss();
                }

                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        return tv;
    }

    private View createDivider() {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorRes.color_value_e5e5e5));
        return view;
    }

    /**
     * Called after setContentView in onCreate. It pins the window to the bottom of the screen,
     * stretches it to full width and lets its height follow the rows.
     */
    private void configureWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initViews() {
        // A non-empty title is written into tvCancel and replaces that view's layout text; a null
        // or empty title leaves the layout text as it is.
        if (!TextUtils.isEmpty(title)) {
            binding.tvCancel.setText(title);
        }

        // With null or empty items, only tvCancel is shown.
        if (items != null && items.length > 0 ) {
            for (int i = 0; i < items.length; i++) {
                // Each row is 50dp tall, and n items get n-1 dividers, with none after the last
                // row. The 0.5dp divider height is cast to int, which truncates: at a density of 3
                // it is 1.5px, giving 1px.
                binding.llContainer.addView(createItemView(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,50)));
                if (i != items.length - 1) {
                    binding.llContainer.addView(createDivider(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.dpToPxFloat(context,0.5f))));
                }
            }
        }

        // Applies the Builder flags. Both default to true, so back presses and outside touches
        // close the dialog unless the Builder changed them.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(listener != null){
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews fills its container. The rows are built once per
        // dialog instance.
        binding = DialogActionSheetBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        configureWindow();
        initViews();
    }

    public static final class Builder {
        private String title;
        private String[] items;
        private ActionSheetListener listener;
        private boolean dismissOnItemClick;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private Context context;
        private int themeResId;

        /**
         * Delegates with StyleIds.shareDialogTheme as the theme.
         */
        public Builder(Context context) {
            this(context, StyleIds.shareDialogTheme);
        }

        public Builder(Context context, int themeResId) {
            // By default a row tap dismisses, and the dialog can be cancelled by back and by an
            // outside touch. Only canceledOnTouchOutside has a setter here, so the other two flags
            // stay true.
            this.dismissOnItemClick = true;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * setItemsArray, setItemsValues and setItems all write the same field, so the last of them
         * called before build wins.
         */
        public Builder setItemsArray(String[] items) {
           this.items = items;
           return  this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItemsValues(String[] values) {
            this.items = values;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(String... items) {
            this.items = items;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }
    }
}
