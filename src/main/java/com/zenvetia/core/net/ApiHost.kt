package com.zenvetia.core.net

import app.config.ApiConfig

/**
 * The hosts the legacy requests are built on. All of them come from [ApiConfig], which reads
 * them from settings; none has a trailing slash but the shop host, whose callers append paths
 * that start without one.
 */
object ApiHost {
    /** Legacy host of the *.action endpoints and of ApiEndpoints. */
    @JvmStatic
    fun getBaseUrl(): String = ApiConfig.baseUrl

    /** Gateway host of /userApi and /tradeApi. */
    @JvmStatic
    fun getZenvetiaApi(): String = ApiConfig.host("api")

    @JvmStatic
    fun getShopUrl(): String = ApiConfig.host("shop") + "/"

    @JvmStatic
    fun getWebHost(): String = ApiConfig.host("web")

    @JvmStatic
    fun getURL(): String = ApiConfig.host("api")

    @JvmStatic
    fun getJointHost(): String = ApiConfig.host("api")

    @JvmStatic
    fun getChapterHost(): String = ApiConfig.host("base")

    @JvmStatic
    fun getHomeworkBaseUrl(): String = ApiConfig.host("base")

    @JvmStatic
    fun getHomeTeacherUrl(): String = ApiConfig.host("web") + "/homeTeacher"

    @JvmStatic
    fun getUserPageUrl(): String = ApiConfig.host("web") + "/userPage"

    /** The mall's product page prefix; the caller appends the item number. */
    @JvmStatic
    fun host(): String = getShopUrl() + "product/"

    /** The server environment name, sent as part of a source code such as "APP_release". */
    @JvmStatic
    fun getHost(): String = ApiConfig.getValue("test", "release")

    @JvmStatic
    fun getAppKey(): String = ApiConfig.getAppKey()

    /** The app's code on the gateway; the same setting as the key. */
    @JvmStatic
    val appCode: String
        get() = ApiConfig.getAppKey()
}
