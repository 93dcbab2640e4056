/*
 * Fetches replacement paintings for the cached user with a fixed page size of ten, and turns any
 * exception into the fixed error bean.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingOtherWatchingDataObject

suspend fun getOtherWatchingPaintingList(): RespBase<PaintingOtherWatchingDataObject> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("size", 10)
    }
    return try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        // The response is passed through with no success or null check, so callers must inspect it
        // themselves.
        bbsApi.fetchReplacePaintings(json)
    }  catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
