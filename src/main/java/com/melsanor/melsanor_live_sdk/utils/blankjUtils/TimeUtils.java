package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates to and from text and milliseconds.
 */
public final class TimeUtils {
    private static final String[] CHINESE_WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private TimeUtils() {
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** The date the text gives in that format, or null when it doesn't parse. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** The day of the week in Chinese, e.g. "星期一". */
    public static String getChineseWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return CHINESE_WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
