/*
 * Injects shared parameters such as user id, channel, version, brand, painting and location data
 * into GET and POST requests, driven by a comma-separated common_params header the caller sets.
 * intercept strips that header via rewriteHeaders, then picks one rewrite by method and content
 * type: query parameters for GET through rewriteUrl, and for POST a rebuilt form body via
 * rewriteFormBody or a merged JSON object via rewriteJsonBody. Each rewrite walks the same token
 * list, maps each known token to fields read from caches and config, and ignores unknown tokens.
 * Content-Length is then reset to the new body's length.
 */
package app.http

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.config.ApiConfig
import app.storage.AppCache
import app.storage.UserInfoCache

class ParamInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Other methods such as PUT or DELETE pass through untouched, common_params header
        // included.
        if ("POST" == originalRequest.method || "GET" == originalRequest.method) {
            val httpHeaders = originalRequest.headers
            val headerValues = httpHeaders[KEY_COMMOM_PARAM]
            // With no common_params header, or an empty one, the request is forwarded as is, so
            // endpoints opt in per request.
            if (headerValues.isNullOrEmpty()) return chain.proceed(originalRequest)
            val params =
                TextUtils.split(headerValues, ",")
            val builder = originalRequest.newBuilder()
            // rewriteHeaders removes the common_params marker and may add brandId; every later
            // change is made on this builder.
            val headerBuilder: Request.Builder = builder.headers(rewriteHeaders(httpHeaders, params))
            if (params.isEmpty()) {
                headerBuilder.method(originalRequest.method, originalRequest.body)
                return chain.proceed(headerBuilder.build())
            }
            var body: RequestBody? = originalRequest.body
            if ("POST" == originalRequest.method) {
                // The content type comes from the body object, not from a Content-Type header; a
                // null body gives null here.
                val postType: String? = body?.contentType()?.toString()
                // No content type means either no body or an untyped one; either way it is
                // replaced by a fresh form body holding only the injected fields.
                if (postType.isNullOrEmpty() || postType == "null") {
                    body = rewriteFormBody(null, params)
                } else if (postType.contains("application/json", ignoreCase = true)) {
                    body = rewriteJsonBody(body, params)
                } else if (postType.contains("application/x-www-form-urlencoded", ignoreCase = true)) {
                    // The cast requires an OkHttp FormBody; another RequestBody class declaring
                    // this type throws ClassCastException. POST bodies of any other type, such as
                    // multipart, keep their content.
                    body = rewriteFormBody(body as FormBody, params)
                }
            } else if ("GET" == originalRequest.method) {
                // GET keeps its original body and only gains query parameters.
                headerBuilder.url(rewriteUrl(originalRequest.url.toString(), params))
            }
            headerBuilder.method(originalRequest.method, body)
            // The length is replaced to match the rewritten body: a null body gives "0", and a
            // body that cannot report its length returns -1, which is written as is.
            headerBuilder.removeHeader("Content-Length").addHeader(
                "Content-Length",
                if (body == null) "0" else body.contentLength()
                    .toString()
            )
            return chain.proceed(headerBuilder.build())
        }
        return chain.proceed(originalRequest)
    }

    /**
     * Appends each requested parameter only when the original URL lacks that name. The name set is
     * taken once from the original URL, so a repeated token appends again, and brandId is appended
     * even when present. Example: a query already holding userId, with tokens
     * "userId,version_info", keeps its userId and gains osVersion, appVersion and channelCode.
     */
    private fun rewriteUrl(url: String, values: Array<String>): String {
        val uri: Uri = Uri.parse(url)
        val params: Set<String> = uri.queryParameterNames
        val builder: Uri.Builder = uri.buildUpon()
        for (value in values) {
            when (value) {
                PARAM_USER_ID -> if (!params.contains(PARAM_USER_ID)) builder.appendQueryParameter(
                    PARAM_USER_ID,
                    UserInfoCache.userIdCompat.value.toString()
                )
                PARAM_APPLICATION -> if (!params.contains(PARAM_APPLICATION)) builder.appendQueryParameter(
                    PARAM_APPLICATION,
                    ApiConfig.getAppKey()
                )
                // One token expands into three fields: "Android-" plus the SDK number, the app
                // version name and a fixed channel code.
                PARAM_VERSION_INFO -> {
                    //通用参数，不包含品牌
                    if (!params.contains(PARAM_OS_VERSION)) builder.appendQueryParameter(
                        PARAM_OS_VERSION,
                        "Android-" + Build.VERSION.SDK_INT
                    )
                    if (!params.contains(PARAM_APP_VERSION)) builder.appendQueryParameter(
                        PARAM_APP_VERSION,
                        AppContextHolder.instance().versionName()
                    )
                    if (!params.contains(PARAM_CHANNEL)) builder.appendQueryParameter(
                        PARAM_CHANNEL,
                        "CS_APP_ANDROID"
                    )
                }

                PARAM_BRAND_ID -> builder.appendQueryParameter(
                    PARAM_BRAND_ID, PaintingParamsHelper.getDefaultBrand()
                )

                // PaintingParamsHelper adds its own fields, receiving the original URL's parameter
                // names.
                PARAM_PAINTING_ID -> // painting
                    PaintingParamsHelper.appendParamsToUri(builder, params)
                PARAM_CITY_LATITUDE -> {
                    //定位
                    val strArr: List<String> = AppCache.latitudeLongitude.value.split(";")
                    var lat = ""
                    var lng = ""
                    if (strArr.size > 1) {
                        lng = strArr[0]
                        lat = strArr[1]
                    }
                    if (!params.contains(PARAM_PROVINCE)) builder.appendQueryParameter(
                        PARAM_PROVINCE,
                        UserInfoCache.provinceName.value
                    )
                    if (!params.contains(PARAM_CITY)) builder.appendQueryParameter(
                        PARAM_CITY,
                        UserInfoCache.cityName.value
                    )
                    if (!params.contains(PARAM_LATITUDE)) builder.appendQueryParameter(
                        PARAM_LATITUDE,
                        lat
                    )
                    if (!params.contains(PARAM_LONGITUDE)) builder.appendQueryParameter(
                        PARAM_LONGITUDE,
                        lng
                    )
                }
            }
        }
        return builder.build().toString()
    }

    /**
     * The common_params marker is always removed; only the brandId token adds a header here, on
     * top of any brandId already present, while the other tokens act on the body or URL.
     */
    private fun rewriteHeaders(headers: Headers, values: Array<String>): Headers {
        val headerBuilder: Headers.Builder =
            headers.newBuilder().removeAll(KEY_COMMOM_PARAM)
        for (value in values) {
            when (value) {
                PARAM_BRAND_ID -> headerBuilder.add(PARAM_BRAND_ID, PaintingParamsHelper.getDefaultBrand())
            }
        }
        return headerBuilder.build()
    }

    /**
     * Copies every name/value pair of the original form, or starts empty when body is null, then
     * appends the requested fields. Unlike the URL and JSON paths there is no presence check: a
     * form holding userId=5 with token userId sends userId twice.
     */
    fun rewriteFormBody(body: FormBody?, params: Array<String>): RequestBody {
        val builder: FormBody.Builder = if (body == null) {
            FormBody.Builder()
        } else {
            val copyBuilder: FormBody.Builder = FormBody.Builder()
            for (i in 0 until body.size) {
                copyBuilder.add(body.name(i), body.value(i))
            }
            copyBuilder
        }
        AppContextHolder.instance().appInstance()
        for (value in params) {
            when (value) {
                PARAM_USER_ID -> builder.add(PARAM_USER_ID, UserInfoCache.userIdCompat.value.toString())
                PARAM_APPLICATION -> builder.add(PARAM_APPLICATION, ApiConfig.getAppKey())
                PARAM_VERSION_INFO -> {
                    builder.add(PARAM_OS_VERSION, "Android-" + Build.VERSION.SDK_INT)
                    builder.add(PARAM_APP_VERSION, AppContextHolder.instance().versionName())
                    builder.add(PARAM_CHANNEL, "CS_APP_ANDROID")
                }

                PARAM_BRAND_ID -> builder.add(PARAM_BRAND_ID, PaintingParamsHelper.getDefaultBrand())
                PARAM_PAINTING_ID -> // painting
                    PaintingParamsHelper.addDefaultFormParams(builder)
                PARAM_CITY_LATITUDE -> {
                    //定位
                    val strArr: List<String> = AppCache.latitudeLongitude.value.split(";")
                    var lat = ""
                    var lng = ""
                    if (strArr.size > 1) {
                        lng = strArr[0]
                        lat = strArr[1]
                    }
                    builder.add(PARAM_PROVINCE, UserInfoCache.provinceName.value)
                    builder.add(PARAM_CITY, UserInfoCache.cityName.value)
                    builder.add(PARAM_LATITUDE, lat)
                    builder.add(PARAM_LONGITUDE, lng)
                }
            }
        }
        return builder.build()
    }

    /**
     * Reads the current body as text and merges fields into it as a JSON object, adding each only
     * when its key is missing; brandId alone is overwritten by addProperty. An empty or missing
     * body starts from {}. The result is reserialized with the UTF-8 JSON media type, so the
     * original formatting is not kept.
     */
    fun rewriteJsonBody(body: RequestBody?, params: Array<String>): RequestBody {
        val jsonObject: JsonObject
        val jsonStr: String? = bodyToString(body)
        if (jsonStr.isNullOrEmpty()) {
            jsonObject = JsonObject()
        } else {
            // The cast assumes a top-level object; a JSON array or primitive throws
            // ClassCastException, and malformed text makes the parser throw.
            jsonObject = JsonParser().parse(jsonStr) as JsonObject
        }
        AppContextHolder.instance().appInstance()
        for (value in params) {
            when (value) {
                PARAM_USER_ID -> if (!jsonObject.has(PARAM_USER_ID)) {
                    jsonObject.addProperty(PARAM_USER_ID, UserInfoCache.userIdCompat.value)
                }
                PARAM_APPLICATION -> if (!jsonObject.has(PARAM_APPLICATION)) {
                    jsonObject.addProperty(PARAM_APPLICATION, ApiConfig.getAppKey())
                }
                PARAM_VERSION_INFO -> {
                    if (!jsonObject.has(PARAM_OS_VERSION)) {
                        jsonObject.addProperty(PARAM_OS_VERSION, "Android-" + Build.VERSION.SDK_INT)
                    }
                    if (!jsonObject.has(PARAM_APP_VERSION)) {
                        jsonObject.addProperty(PARAM_APP_VERSION, AppContextHolder.instance().versionName())
                    }
                    if (!jsonObject.has(PARAM_CHANNEL)) {
                        jsonObject.addProperty(PARAM_CHANNEL, "CS_APP_ANDROID")
                    }
                }

                PARAM_BRAND_ID -> {
                    jsonObject.addProperty(PARAM_BRAND_ID, PaintingParamsHelper.getDefaultBrand())
                }
                // PaintingParamsHelper merges its defaults straight into the same object.
                PARAM_PAINTING_ID -> // painting
                    PaintingParamsHelper.mergeDefaultParams(jsonObject)
                PARAM_CITY_LATITUDE -> {
                    //定位
                    val strArr: List<String> = AppCache.latitudeLongitude.value.split(";")
                    var lat = ""
                    var lng = ""
                    if (strArr.size > 1) {
                        lng = strArr[0]
                        lat = strArr[1]
                    }
                    if (!jsonObject.has(PARAM_PROVINCE)) {
                        jsonObject.addProperty(PARAM_PROVINCE, UserInfoCache.provinceName.value)
                    }
                    if (!jsonObject.has(PARAM_CITY)) {
                        jsonObject.addProperty(PARAM_CITY, UserInfoCache.cityName.value)
                    }
                    if (!jsonObject.has(PARAM_LATITUDE)) {
                        jsonObject.addProperty(PARAM_LATITUDE, lat)
                    }
                    if (!jsonObject.has(PARAM_LONGITUDE)) {
                        jsonObject.addProperty(PARAM_LONGITUDE, lng)
                    }
                }
            }
        }
        return jsonObject.toString().toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        /**
         * Header carrying the token list. userId, channelAppId and brandId act as both token and
         * field name; version_info, painting and city_latlan are tokens only, expanding to other
         * field names.
         */
        private const val KEY_COMMOM_PARAM = "common_params"
        private const val PARAM_USER_ID = "userId"
        private const val PARAM_APPLICATION = "channelAppId"
        private const val PARAM_VERSION_INFO = "version_info"
        private const val PARAM_OS_VERSION = "osVersion"
        private const val PARAM_APP_VERSION = "appVersion"
        private const val PARAM_CHANNEL = "channelCode"
        private const val PARAM_BRAND_ID = "brandId"
        private const val PARAM_PAINTING_ID = "painting"
        private const val PARAM_CITY_LATITUDE = "city_latlan"
        private const val PARAM_PROVINCE = "province"
        private const val PARAM_CITY = "city"
        private const val PARAM_LATITUDE = "latitude"
        private const val PARAM_LONGITUDE = "longitude"

        private val JSON_MEDIA_TYPE: MediaType? =
            "application/json;charset=UTF-8".toMediaTypeOrNull()
    }
}
