package com.zenvetia.calligraphy.utils

import android.content.Context
import app.util.SpHelper

/**
 * Keeps the last first page of a post list under its request path, so a list can show it at once
 * before the network answers.
 */
object EventTracker {

    fun putString(context: Context, key: String, value: String?) {
        SpHelper.getInstance(context).putString(key, value)
    }

    /** Hands the stored text (null when none) to the callback. */
    fun loadString(context: Context, key: String, callback: (String?) -> Unit) {
        callback(SpHelper.getInstance(context).getString(key, null))
    }
}
