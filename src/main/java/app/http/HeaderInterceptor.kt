/*
 * Fills in identity and app headers on every outgoing request before passing it down the OkHttp
 * chain. intercept copies the request's headers into a builder and adds channel, user, brand and
 * community values from config and caches only when the caller left them absent or empty. It
 * appends appId and version every time. addCommonHeaders then reads the builder's common_header
 * marker, turns each listed token into a brandId header and strips the marker. Cache and config
 * values are read on each call.
 */
package app.http

import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.calligraphy.base.KeyConfig
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.config.ApiConfig
import app.storage.AppCache
import app.storage.UserInfoCache

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val headers: Headers = request.headers
        val builder: Request.Builder = request.newBuilder()
        val headerBuilder: Headers.Builder = headers.newBuilder()

        // 应用渠道号
        val applicationKey: String? = headers[KEY_APPLICATION]
        // Only a missing or empty value is filled; a caller-supplied channel code is kept.
        if (applicationKey == null || applicationKey.isEmpty()) headerBuilder.add(
            KEY_APPLICATION,
            ApiConfig.getAppKey()
        )


        //userId
        val userId: String? = headers[KEY_USER_ID]
        if (userId == null || userId.isEmpty()) headerBuilder.add(
            KEY_USER_ID,
            UserInfoCache.userId.value.toString()
        )

        //extUserId
        val extUserId: String? = headers[KEY_EXT_USER_ID]
        if (extUserId == null || extUserId.isEmpty()) headerBuilder.add(
            KEY_EXT_USER_ID,
            UserInfoCache.getExtUserIdStore().value.toString()
        )

        // 微信AppId
        headerBuilder.add(PARAM_ANDROID_APP_ID, KeyConfig.WX_APPKEY_RELEASE)

        // 版本号
        headerBuilder.add(
            "version",
            "app_" + AppContextHolder.instance().versionName()
        )

        //app品牌标识
        val appBrandKey: String? = headers[KEY_APP_IDS]
        if (appBrandKey == null || appBrandKey.isEmpty()) headerBuilder.add(
            KEY_APP_IDS,
            KeyConfig.APP_BRAND_KEY
        )

        //社区品牌id
        val communityBrandId: String? = headers[KEY_API_MALL_BRAND_ID]
        if (communityBrandId == null || communityBrandId.isEmpty()) headerBuilder.add(
            KEY_API_MALL_BRAND_ID, AppCache.jointMallBrandId.value.toString()
        )
        addCommonHeaders(headerBuilder)
        val resultRequest: Request = builder.headers(headerBuilder.build()).build()
        return chain.proceed(resultRequest)
    }

    private fun addCommonHeaders(headerBuilder: Headers.Builder) {
        // Reads from the builder, not the original headers, and splits on bare commas with no
        // trimming: "mail_brandId,app_brandid" yields two brandId headers, while "a, b" gives "
        // b", which matches nothing.
        val commonHeader = headerBuilder[KEY_COMMOM_HEADER]
        val names =
            commonHeader?.split(",")
        // Only a missing marker returns here; a present but empty one splits to a single empty
        // token, matches nothing and is still removed below.
        if (names.isNullOrEmpty()) return

        for (name in names) {
            when (name) {
                PARAM_MALL_BRAND_ID -> {
                    headerBuilder.add(
                        PARAM_BRAND_ID,
                        AppCache.apiMallBrandId.value.toString()
                    )
                }
                PARAM_APP_BRAND_ID -> headerBuilder.add(
                    PARAM_BRAND_ID,
                    AppCache.jointMallBrandId.value
                        .toString()
                )
            }
        }
        // Removal runs after the loop, so the marker serves only as an instruction to this
        // interceptor and is not forwarded.
        headerBuilder.removeAll(KEY_COMMOM_HEADER)
    }

    companion object {
        private const val KEY_APPLICATION = "appChannelCode"
        private const val KEY_USER_ID = "userId"
        private const val KEY_EXT_USER_ID = "extUserId"
        private const val PARAM_ANDROID_APP_ID = "appId"
        private const val KEY_APP_IDS = "appBrandKey"
        private const val KEY_API_MALL_BRAND_ID = "socialBrandId"
        private const val KEY_COMMOM_HEADER = "common_header"
        private const val PARAM_MALL_BRAND_ID = "mail_brandId"
        private const val PARAM_APP_BRAND_ID = "app_brandid"
        private const val PARAM_BRAND_ID = "brandId"
    }

}
