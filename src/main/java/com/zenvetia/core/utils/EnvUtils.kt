package com.zenvetia.core.utils

import android.content.Context
import app.config.ApiConfig

/**
 * Which backend environment the app runs against.
 */
object EnvUtils {

    /** True for a debug (test) build, the one whose property zenvetia.debug is "true". */
    @JvmStatic
    fun isTestEnv(context: Context): Boolean = ApiConfig.getValue(true, false)
}
