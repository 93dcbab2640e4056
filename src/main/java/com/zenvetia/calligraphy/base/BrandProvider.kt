package com.zenvetia.calligraphy.base

import android.content.Context
import android.content.pm.PackageManager
import com.zenvetia.core.utils.DensityUtils
import app.config.ApiConfig
import app.ids.StringResources
import com.zenvetia.calligraphy.utils.PaintingParamsHelper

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

    /** The brand's name; Mine shows the mall entry when it is not empty. */
    @JvmStatic
    fun getBrandName(): String? = AppInstance.get().getString(StringResources.app_name)

    /** The brand key the server knows this app by (also sent as the header appIds). */
    @JvmStatic
    fun getAppBrandKey(): String = KeyConfig.APP_BRAND_KEY

    /** The app id sent with orders and coupons (the header appId). */
    @JvmStatic
    fun getAppId(): String = KeyConfig.WX_APPKEY_RELEASE

    /** The application id sent as channelAppId, as ParamInterceptor sends it. */
    @JvmStatic
    fun getChannelAppId(): String = ApiConfig.getAppKey()

    /** The brand id sent as brandId, as ParamInterceptor sends it. */
    @JvmStatic
    fun getBrandId(): Int = PaintingParamsHelper.getDefaultBrand().toIntOrNull() ?: 1

    /** The path of this brand's clock-in web page, ending in its query. */
    @JvmStatic
    fun getBrandPath(): String = "/h5/clockIn?brandKey=" + KeyConfig.APP_BRAND_KEY

    /** The terminal this app reports itself as. */
    @JvmStatic
    fun getTerminalCode(): String = "CS_APP_ANDROID"

    /** Feature switches of this brand. */
    @JvmStatic
    fun isFamilyEnabled(): Boolean = true

    @JvmStatic
    fun isMinimalMode(): Boolean = false

    @JvmStatic
    fun isLearnScoreEnabled(): Boolean = true

    @JvmStatic
    fun isCouponEnabled(): Boolean = true

    @JvmStatic
    fun isNoticeEnabled(): Boolean = true

    @JvmStatic
    fun isShareVisible(): Boolean = true

    /** The host this brand's requests go to (from the settings, as ApiConfig reads them). */
    @JvmStatic
    fun resolveHost(): String = ApiConfig.baseUrl

    /** The hosts are read from the settings at each call (ApiConfig), so nothing held needs reloading. */
    @JvmStatic
    fun refresh() {
    }

    /** Painting details show whole rather than folded. */
    @JvmStatic
    fun isFullDetailEnabled(): Boolean = false
}
