// Stand-in for the CalendarView library (com.haibin:calendarview, not served here): keeps the shown month,
// the marked days and the listeners; it draws only the month title and does not lay out a month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows only a year-month title. Month moves and selections update fields and call the listeners,
 * but no grid is drawn, and the month view, week-start and scrollable settings are only stored.
 */
public class CalendarView extends TextView {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int curYear;
    private int curMonth;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private boolean weekStartsMonday;
    private boolean monthScrollable = true;
    private Class<?> monthView;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        shownYear = curYear;
        shownMonth = curMonth;
        showTitle();
    }

    /**
     * Returns the shown year, whereas the library returns today's year; getCurMonth likewise
     * returns the shown month.
     */
    public int getCurYear() { return shownYear; }
    public int getCurMonth() { return shownMonth; }
    public Calendar getSelectedCalendar() { return selected; }
    public Map<String, Calendar> getSchemeDate() { return schemes; }
    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }
    public void setSchemeDate(Map<String, Calendar> map) { schemes = map == null ? new HashMap<>() : map; invalidate(); }
    public void setMonthViewScrollable(boolean scrollable) { monthScrollable = scrollable; }
    public void setMonthView(Class<?> cls) { monthView = cls; }
    public void setWeekStarWithMon() { weekStartsMonday = true; }
    public void setWeekStarWithSun() { weekStartsMonday = false; }

    public void scrollToPre() { moveMonth(-1); }
    public void scrollToNext() { moveMonth(1); }

    /** Back to today's month, today selected. */
    public void scrollToCurrent() {
        shownYear = curYear;
        shownMonth = curMonth;
        showTitle();
        if (monthListener != null) monthListener.onMonthChange(shownYear, shownMonth);
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Selects the day as a tap on it would: a marked day comes with its marks. */
    public void scrollToCalendar(int year, int month, int day) {
        // Selects the day without changing the shown month, whereas the library scrolls to that
        // date.
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c = marked;
        }
        selected = c;
        if (selectListener != null) selectListener.onCalendarSelect(c, true);
    }

    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        showTitle();
        if (monthListener != null) monthListener.onMonthChange(shownYear, shownMonth);
    }

    private void showTitle() {
        setText(shownYear + "-" + shownMonth);
    }
}
