package com.zenvetia.core.utils

import android.util.Log

private const val TAG = "zenvetia"

/**
 * Logs this text at error level.
 */
fun String.loge() {
    Log.e(TAG, this)
}

/**
 * Logs this text at debug level.
 */
fun String.logd() {
    Log.d(TAG, this)
}
