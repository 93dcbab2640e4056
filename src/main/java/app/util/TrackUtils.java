package app.util;

import android.content.Context;

public class TrackUtils {

    /**
     * @param categoryResourceId Category of the event.
     * @param actionResourceId   Action of the event.
     */
    public static void trackEvent(Context context, String categoryResourceId, String actionResourceId) {
        // Without a value, -1 is passed, so the label becomes the string "-1".
        trackEventWithValue(context, categoryResourceId, actionResourceId, -1);
    }

    /**
     * @param categoryResourceId Category of the event.
     * @param actionResourceId   Action of the event.
     * @param value              The value of event.
     */
    public static void trackEventWithValue(Context context, String categoryResourceId, String actionResourceId, int value) {
        // The int is passed on as label text, e.g. 3 becomes "3".
        trackEventFull(context, categoryResourceId, actionResourceId, String.valueOf(value));
    }

    /**
     * @param categoryResourceId Category of the event.
     * @param actionResourceId   Action of the event.
     * @param label              The label for event.
     */
    public static void trackEventFull(Context context, String categoryResourceId, String actionResourceId, String label) {
    }
}
