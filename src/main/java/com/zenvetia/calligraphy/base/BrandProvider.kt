package com.zenvetia.calligraphy.base

import android.content.Context
import android.content.pm.PackageManager
import com.zenvetia.core.utils.DensityUtils

/**
 * The brand this build is made for: its channel, crash-report ids and which brand features it
 * shows. The crash-report ids come from the manifest's meta-data (BUGLY_APPID_DEBUG, BUGLY_APPID).
 */
object BrandProvider {
    private var channelCode: String = ""
    private var debugBuglyAppId: String = ""
    private var releaseBuglyAppId: String = ""

    @JvmStatic
    fun init(context: Context) {
        channelCode = DensityUtils.getChannel(context)
        val metaData = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull()
        debugBuglyAppId = metaData?.getString("BUGLY_APPID_DEBUG") ?: ""
        releaseBuglyAppId = metaData?.getString("BUGLY_APPID") ?: ""
    }

    @JvmStatic
    fun getChannelCode(): String = channelCode

    @JvmStatic
    fun getDebugBuglyAppId(): String = debugBuglyAppId

    @JvmStatic
    fun getReleaseBuglyAppId(): String = releaseBuglyAppId

    /** This brand offers the WeChat sign-in. */
    @JvmStatic
    fun isBrandEnabled(): Boolean = true

    /** This brand has the learning pages. */
    @JvmStatic
    fun isLearnEnabled(): Boolean = true
}
