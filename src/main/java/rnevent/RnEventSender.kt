package rnevent

import android.util.Log
import com.zenvetia.core.rn.EventWrap

/**
 * Sends events to the React Native pages. This app carries no React Native runtime, so the events
 * are kept in order (the last ones, for whoever looks) and logged.
 */
object RnEventSender {
    private const val TAG = "RnEventSender"
    private const val KEEP = 50
    private val events = ArrayList<EventWrap>()

    @JvmStatic
    fun sendEvent(event: EventWrap) {
        synchronized(events) {
            events.add(event)
            if (events.size > KEEP) events.removeAt(0)
        }
        Log.i(TAG, "event ${event.eventName}: ${event.data}")
    }

    /** The events sent, oldest first. */
    @JvmStatic
    fun sentEvents(): List<EventWrap> = synchronized(events) { ArrayList(events) }
}
