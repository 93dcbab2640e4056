// Stand-in for the CalendarView library (com.haibin:calendarview, not served here): keeps the shown month,
// the marked days and the listeners; it draws only the month title and does not lay out a month grid.
package com.haibin.calendarview;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** The week of its month the day falls in (1 = the first), weeks starting on weekStart (1 Sunday, 2 Monday). */
    public static int getWeekFromDayInMonth(Calendar calendar, int weekStart) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendar.getYear(), calendar.getMonth() - 1, 1);
        int firstDay = first.get(java.util.Calendar.DAY_OF_WEEK); // 1 Sunday .. 7 Saturday
        int offset = weekStart == 2 ? (firstDay + 5) % 7 : firstDay - 1;
        return (calendar.getDay() + offset - 1) / 7 + 1;
    }
}
