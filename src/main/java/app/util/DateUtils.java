/*
 * Converts between epoch milliseconds, Date objects and date strings in fixed patterns, and
 * renders durations as clock strings. Each helper makes a new SimpleDateFormat per call, so no
 * formatter is shared across threads. Most read and print in the device's default time zone, but
 * the duration helpers set GMT+00:00 so that a millisecond count prints as elapsed time. String
 * input goes through parseDate, which returns 0 on a parse failure, so bad input renders as the
 * epoch instant rather than throwing.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String formatSlashDate(String date) {
        // Reformats a yyyy-MM-dd string as yyyy/MM/dd. An unparseable string becomes parseDate's 0
        // and renders as the epoch day.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(parseDate(date, "yyyy-MM-dd")));
    }

    public static String formatDateOnly(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Compares the calendar year, month and day in the default time zone, so two instants one
     * minute apart on either side of local midnight count as different days.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        final Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(millis1);
        final Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(millis2);
        if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
            return false;
        }
        if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
            return false;
        }
        if (cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for any time on today's local date, -1 for an earlier day and 1 for a later day.
     * The sign is only checked after the same-day case has been ruled out.
     */
    public static int compareWithToday(long millis) {
        long todayTimestamp = System.currentTimeMillis();

        if (isSameDay(todayTimestamp, millis)) {
            return 0;
        } else if (millis < todayTimestamp) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Splits a minute count into zero-padded hours and minutes; for example, 125 gives 2 and 5,
     * shown as 02:05. Hours do not wrap at 24, so 1500 gives 25:00.
     */
    public static String formatHourMinute(int timeInMinutes) {
        int hour = timeInMinutes / 60;
        int minute = timeInMinutes % 60;
        StringBuffer str = new StringBuffer();
        if (hour < 10) {
            str.append("0" + hour);
        } else {
            str.append(hour);
        }

        str.append(":");

        if (minute < 10) {
            str.append("0" + minute);
        } else {
            str.append(minute);
        }

        return str.toString();
    }

    public static String formatStringAsDate(String dateTime) {
        // Reads a yyyy-MM-dd HH:mm:ss string and keeps only its yyyy-MM-dd part.
        return DateUtils.formatIsoDate(DateUtils.parseDateTime(dateTime));
    }

    /**
     * 根据出生日期精确计算当前的年龄
     */
    public static int getAgeYears(Date birthDay) {
        Calendar cal = Calendar.getInstance();

        // A birth date later than the current time is rejected with IllegalArgumentException.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one when this year's birthday has not come
        // yet: either the current month is earlier, or it is the same month with an earlier day.
        // In the same month with a birth day of 20, a current day of 19 gives one less, while a
        // current day of 20 keeps the full difference.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

    public static String formatMonthDayTime(String birthDay) {
        return DateUtils.formatWithPattern(DateUtils.parseDateTime(birthDay), "MM-dd HH:mm");
    }

    public static String formatChineseMonthDayTime(long value) {
        return new SimpleDateFormat("M月d日 HH:mm").format(new Date(value));
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and zero-pads each value below 10. For
     * example, 3723000 gives 1, 2 and 3, printed as 01: 02: 03 with a space after each colon.
     * Hours keep growing past 24.
     */
    public static String formatDurationColon(long value) {
        long hours = value / 3600000L;
        long minutes = (value % 3600000L) / 60000L;
        long seconds = (value % 60000L) / 1000L;

        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" + hours : hours);
        sb.append(": ");
        sb.append(minutes < 10 ? "0" + minutes : minutes);
        sb.append(": ");
        sb.append(seconds < 10 ? "0" + seconds : seconds);
        return sb.toString();
    }

    public static String formatDayOrDate(long millis) {
        String day;
        // Today's local date yields the word 今天 with no time; any other day, past or future, gets
        // its month, day and time.
        if (isSameDay(millis, System.currentTimeMillis())) {
            day = "今天";
        } else {
            String pattern = "MM月dd日 HH:mm";
            SimpleDateFormat d = new SimpleDateFormat(pattern);
            day = d.format(new Date(millis));
        }
        return day;
    }

    public static String formatDateTimeDots(String dateTime) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(DateUtils.parseDateTime(dateTime)));
    }

    public static String formatDateDots(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
    }

    public static Date toDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return new Date(millis);
    }

    public static String formatIsoDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatDateTimeIso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * 指定日期距离当前的天数
     *
     * @param date 日期
     */
    public static long daysUntil(String date) {
        // The current time is formatted and then reparsed, which drops its milliseconds so that
        // both sides are whole seconds.
        String sysTime = DateUtils.formatWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // Integer division truncates toward zero, and then one is added. 36 hours ahead gives
            // 1, then 2. 12 hours behind gives 0, then 1. 30 hours behind gives -1, then 0, which
            // the next branch turns into 1. 50 hours behind gives -2, then -1, and the method
            // returns 0. A parse failure also returns 0.
            long gap = (sdf.parse(date).getTime() - sdf.parse(sysTime).getTime()) / (1000 * 60 * 60 * 24);
            gap += 1;
            if (gap >= 1) {
                return gap;
            } else if (gap == 0) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param date 给定日期
     * @return yyyy.MM.dd HH:mm:ss 格式的时间
     */
    public static String formatDateTimeDotsSeconds(long date) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(date));
    }

    public static String formatSecondsAsClock(int seconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // With GMT the epoch offset prints as a pure duration, but HH is the hour of the day, so
        // it wraps: 3725 seconds gives 01:02:05, and 90000 seconds gives 01:00:00.
        String hms = formatter.format(seconds * 1000L);

        return hms;
    }

    public static String formatMillisAsClock(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(millis);
    }

    public static String formatHourMinuteTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    public static String formatHourMinuteString(String dateTime) {
        return formatHourMinuteTime(parseDateTime(dateTime));
    }

    /**
     * Same arithmetic as formatDurationColon but with plain colons; for example, 3723000 gives
     * 01:02:03.
     */
    public static String formatDurationClock(long value) {
        long hours = value / 3600000L;
        long minutes = (value % 3600000L) / 60000L;
        long seconds = (value % 60000L) / 1000L;

        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" + hours : hours);
        sb.append(":");
        sb.append(minutes < 10 ? "0" + minutes : minutes);
        sb.append(":");
        sb.append(seconds < 10 ? "0" + seconds : seconds);
        return sb.toString();
    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default time zone and returns the signed gap to now, so past
     * times give negative values.
     */
    public static long millisUntil(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException eSay) {
        }
        // A parse failure leaves d null, so the result is minus the current time, a large negative
        // number.
        return (d != null ? d.getTime() : 0/* 0 is Jan 1, 1970 00:00:00 */)
                - System.currentTimeMillis();
    }

    public static long parseDateTime(String datetime) {
        return parseDate(datetime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns epoch milliseconds for date read with the given pattern in the default time zone. On
     * ParseException it prints the stack trace and returns 0.
     */
    public static long parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatMonthDayChinese(long millis) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(millis));
    }

    public static String formatRelativeDate(long millis) {
        DateFormat simpleDateFormat;
        // Times on today's date show only HH:mm; other days show an unpadded month/day with no
        // year.
        if (compareWithToday(millis) == 0) {
            simpleDateFormat = new SimpleDateFormat("HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("M/d");
        }
        return simpleDateFormat.format(new Date(millis));
    }

    public static String formatMinutes(long millis) {
        // Prints only the minute field of the local clock time, not a count of minutes.
        return new SimpleDateFormat("mm").format(new Date(millis));
    }

    public static String formatElapsed(long millis) {
        String format;
        // The 3600000 boundary is exactly one hour. At GMT the HH field wraps past 24 hours, so 25
        // hours prints as 01:00:00.
        if (millis >= 3600000L) {
            // 时长>=1小时，显示时间格式为HH:mm:ss
            format = "HH:mm:ss";
        } else {
            // 时长<1小时，显示时间格式为mm:ss
            // Avoid showing "00:00:34"
            format = "mm:ss";
        }
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return df.format(new Date(millis));
    }

    public static String formatWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
