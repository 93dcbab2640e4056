package com.zenvetia.calligraphy.utils

import android.os.SystemClock
import android.util.Log

/**
 * Measures spans of the app's start: markStart and markEnd with the same id bound a span, and
 * report logs its length under a name.
 */
class LaunchTracer private constructor() {
    private val starts = HashMap<Int, Long>()
    private var lastDuration = 0L
    private val threadDuration = ThreadLocal<Long>()

    @Synchronized
    fun markStart(id: Int): LaunchTracer {
        starts[id] = SystemClock.elapsedRealtime()
        return this
    }

    /** Ends the span begun under id; a span never started measures 0. */
    @Synchronized
    fun markEnd(id: Int): LaunchTracer {
        val start = starts.remove(id)
        lastDuration = if (start == null) 0L else SystemClock.elapsedRealtime() - start
        threadDuration.set(lastDuration)
        return this
    }

    fun report(name: String): Long {
        val duration = threadDuration.get() ?: 0L
        Log.i(TAG, "$name: $duration ms")
        return duration
    }

    companion object {
        private const val TAG = "LaunchTracer"
        private val instance = LaunchTracer()

        @JvmStatic
        fun getInstance(): LaunchTracer = instance
    }
}
