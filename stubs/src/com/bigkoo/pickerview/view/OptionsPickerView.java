// Stand-in for Android-PickerView's OptionsPickerView (the library is not served here): instead of
// three wheels it shows one plain list dialog of every "first second third" choice; choosing one
// reports its three indexes to the listener, as the wheels' submit does.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.interfaces.IPickerViewData;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final boolean outSideCancelable;
    private final List<String> labels = new ArrayList<>();
    private final List<int[]> indexes = new ArrayList<>();
    private AlertDialog dialog;
    private String title;

    /**
     * submitText is accepted but dropped, since the list dialog has no submit button, only the
     * cancel button and a tap on an item.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText,
            String submitText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /** One column of choices. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        labels.clear();
        indexes.clear();
        for (int i = 0; i < options1Items.size(); i++) {
            List<T> seconds = options2Items == null || i >= options2Items.size() ? null : options2Items.get(i);
            if (seconds == null || seconds.isEmpty()) {
                labels.add(text(options1Items.get(i)));
                indexes.add(new int[] {i, 0, 0});
                continue;
            }
            for (int j = 0; j < seconds.size(); j++) {
                List<T> thirds = options3Items == null || i >= options3Items.size() || j >= options3Items.get(i).size()
                        ? null : options3Items.get(i).get(j);
                if (thirds == null || thirds.isEmpty()) {
                    labels.add(text(options1Items.get(i)) + " " + text(seconds.get(j)));
                    indexes.add(new int[] {i, j, 0});
                    continue;
                }
                for (int k = 0; k < thirds.size(); k++) {
                    labels.add(text(options1Items.get(i)) + " " + text(seconds.get(j)) + " " + text(thirds.get(k)));
                    indexes.add(new int[] {i, j, k});
                }
            }
        }
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    int[] picked = indexes.get(which);
                    // Passes null as the view, where the library's submit hands its listener the
                    // clicked view.
                    listener.onOptionsSelect(picked[0], picked[1], picked[2], null);
                })
                .setNegativeButton(cancelText, null)
                .setCancelable(outSideCancelable)
                .create();
        dialog.show();
    }

    /**
     * The wheels' submit: reports the current choice. The list dialog reports a choice the moment
     * it is tapped, so nothing is pending here.
     */
    public void returnData() {
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
