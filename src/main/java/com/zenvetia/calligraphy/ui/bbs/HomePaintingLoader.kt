/*
 * Loads the painting home page for the cached user, optionally continuing after an earlier opus
 * id. It returns the service reply unchanged, or RespJavaBeanError with a fixed message when the
 * call throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject

/**
 * 加载首页字帖
 *
 * @param previousOpusId 上次加载到的 id
 */
suspend fun loadHomePainting(previousOpusId: Int?): RespBase<PaintingHomeDataObject> {
    val params = JsonObject()
    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    // When the id is null, the key is left out of the body entirely rather than sent as a JSON
    // null.
    previousOpusId?.let { params.addProperty("previousOpusId", it) }

    return try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)

        service.fetchPaintingHomePage(params)
    } catch (e: Exception) {
        e.printStackTrace()

        RespJavaBeanError("网络请求异常")
    }
}
