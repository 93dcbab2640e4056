/*
 * Builds a nested request for a page path and keeps only good responses. The inner extraParam
 * holds the production id under a caller-chosen key, plus source code, an optional task detail id,
 * the cached user as sharer, and the url. It is wrapped with the default brand and the key.
 * Exceptions, unsuccessful responses and responses with a null value all become the same error
 * bean.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.utils.PaintingParamsHelper

suspend fun getPagePath(idKeyName: String, productionId: Int, sourceCode: String, roundDetailId: Int, url: String, key: String): RespBase<PagePathDataObject> {
    val extraParam =JsonObject().apply {
        addProperty(idKeyName, productionId)
        addProperty("sourceCode", sourceCode)
        // Zero means there is no round detail, so taskDetailId is left out entirely rather than
        // sent as 0.
        if (roundDetailId != 0) {
            addProperty("taskDetailId", roundDetailId)
        }
        addProperty("shareUserId", UserInfoCache.userIdCompat.get())
        addProperty("url", url)
    }
    val json = JsonObject().apply {
        addProperty("brandId", PaintingParamsHelper.getDefaultBrand())
        addProperty("key", key)
        add("extraParam", extraParam)
    }
    return try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        val bean = bbsApi.fetchPagePath(json)
        if (bean.isSuccess() && bean.value != null) {
            bean
        } else {
            RespJavaBeanError("网络请求异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
