/*
 * Inserts an event into the first calendar row the provider returns, then a reminder row for that
 * event, through the given ContentResolver. writeEvent does the work, and insertEvent and write
 * pass their arguments to it unchanged. Each failure, including any thrown exception, returns -1
 * instead of an id.
 */
package calendar

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * Writes an event with a reminder at its start into the device's first calendar (needs the
 * WRITE_CALENDAR permission). Returns the new event's id, or -1 when there is no calendar or the
 * write fails.
 */
object CalendarEventWriter {

    @JvmStatic
    fun writeEvent(resolver: ContentResolver, start: Long, end: Long, title: String, description: String): Long {
        return try {
            // The query has no selection or sort order, so the calendar used is whichever row
            // comes first. A null cursor or an empty result returns -1.
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return -1
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, end)
                put(CalendarContract.Events.HAS_ALARM, 1)
                // The calendar provider rejects an event insert without a time zone, so the device
                // default is used.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return -1
            // The new event's id is the last path segment of the URI that the insert returns.
            val eventId = uri.lastPathSegment?.toLongOrNull() ?: return -1
            // This insert's result is not checked, so the event id is returned even when the
            // reminder insert yields null.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
            eventId
        } catch (e: Exception) {
            -1
        }
    }

    @JvmStatic
    fun insertEvent(resolver: ContentResolver, start: Long, end: Long, title: String, description: String): Long =
        writeEvent(resolver, start, end, title, description)

    @JvmStatic
    fun write(resolver: ContentResolver, start: Long, end: Long, title: String, description: String): Long =
        writeEvent(resolver, start, end, title, description)
}
