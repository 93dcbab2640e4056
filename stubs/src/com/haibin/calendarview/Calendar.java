// Stand-in for the CalendarView library (com.haibin:calendarview, not served here): keeps the shown month,
// the marked days and the listeners; it draws only the month title and does not lay out a month grid.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A day with its marks; the lunar and solar-term text is always empty here, whereas the library
 * fills both in.
 */
public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public void addScheme(Scheme scheme) { schemes.add(scheme); }
    public List<Scheme> getSchemes() { return schemes; }
    public boolean hasScheme() { return !schemes.isEmpty(); }
    /**
     * Read from the first added Scheme, whereas the library keeps the day's own scheme text and
     * colour apart from that list.
     */
    public String getScheme() { return schemes.isEmpty() ? null : schemes.get(0).getScheme(); }
    public int getSchemeColor() { return schemes.isEmpty() ? 0 : schemes.get(0).getShcemeColor(); }
    /** Midnight of this date in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }
    private boolean currentMonth = true;
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public boolean isWeekend() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(getTimeInMillis());
        int d = c.get(java.util.Calendar.DAY_OF_WEEK);
        return d == java.util.Calendar.SATURDAY || d == java.util.Calendar.SUNDAY;
    }
    public String getLunar() { return ""; }
    public String getSolarTerm() { return ""; }

    @Override
    public int compareTo(Calendar o) {
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && toString().equals(o.toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    /** yyyyMMdd, the key of a marked day. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    public static final class Scheme implements Serializable {
        private int shcemeColor;
        private String scheme;

        public void setShcemeColor(int color) { shcemeColor = color; }
        public int getShcemeColor() { return shcemeColor; }
        public void setScheme(String scheme) { this.scheme = scheme; }
        public String getScheme() { return scheme; }
        private int type;
        public void setType(int type) { this.type = type; }
        public int getType() { return type; }
    }
}
