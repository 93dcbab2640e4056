/*
 * Records elapsed milliseconds since reset() under named tags, logging each, and joins them in
 * recording order into a summary string.
 */
package com.zenvetia.calligraphy.utils

import android.util.Log

class StopWatch(value: Int) {
    /**
     * Zero until reset(), so tags recorded earlier hold time since the epoch.
     */
    private var startTime: Long = 0
    private val tagTimes = LinkedHashMap<String, Long>()
    fun reset() {
        if (tagTimes.size > 0) {
            tagTimes.clear()
        }
        startTime = System.currentTimeMillis()
    }

    fun recordTag(tag: String) {
        // Removing first moves a re-recorded tag to the end of the insertion order.
        if (tagTimes[tag] != null) {
            tagTimes.remove(tag)
        }
        val tempTime = System.currentTimeMillis() - startTime
        Log.e("stopwatch", "$tag: $tempTime")

        tagTimes[tag] = tempTime
    }

    fun recordAndSummarize(tag: String): String {
        recordTag(tag)
        return summarize()
    }

    fun summarize(): String {
        if (tagTimes.isEmpty()) {
            return ""
        }
        // Gives e.g. "load=12,draw=40".
        return tagTimes.mapTo(ArrayList(tagTimes.size)) { "${it.key}=${it.value}" }
                .joinToString(",")
    }

    /**
     * Acts only when checkTag was recorded since the last reset().
     */
    fun recordIfTagged(tag: String, checkTag: String) {
        if (!tagTimes.containsKey(checkTag)) return
        recordTag(tag)
    }

    fun recordIfStarted(tag: String, checkTag: String): String? {
        if (!tagTimes.containsKey(checkTag)) return null
        return recordAndSummarize(tag)
    }
}
