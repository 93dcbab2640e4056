/*
 * Holds fixed names for a cache folder, a log suffix and an apk path.
 */
package com.zenvetia.calligraphy.utils

import com.zenvetia.calligraphy.base.AppContextHolder
import app.ids.StringResources
import java.io.File

object AppPaths {
    /**
     * Read at first access, so the application context must already be set by then.
     */
    private val appName = AppContextHolder.instance().getContext().getString(StringResources.core_zenvetia)

    @Suppress("SpellCheckingInspection")
    private const val appFolder = "ZenvetiaApk"

    private const val apkName = "zenvetia.apk"
    private val apkPath = "$appFolder${File.separator}$apkName"

    val cacheDir = "/zenvetia_cache/"

    val logSuffix = ".txt"

}
