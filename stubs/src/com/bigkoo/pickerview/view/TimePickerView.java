// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): no wheel is drawn
// here; show() only makes it the picker on screen (lastShown), and select(date) is the user's
// pick, which reaches the app's listener as the library's submit button does.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static TimePickerView lastShown;

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private boolean showing;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.date = date;
    }

    /** The picker shown last, or null. */
    public static TimePickerView getLastShown() {
        return lastShown;
    }

    public void show() {
        showing = true;
        lastShown = this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void dismiss() {
        showing = false;
    }

    /** The user picks this date and confirms. */
    public void select(Date picked) {
        dismiss();
        if (listener != null) {
            listener.onTimeSelect(picked, new View(context));
        }
    }
}
