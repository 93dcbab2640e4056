/*
 * Requests the hot comment topics for the current user, optionally narrowed by skuType. Any
 * exception from the call becomes an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HotTopicDataObject

internal suspend fun homeSkuHotTopicList(skuType: String?): RespBase<List<HotTopicDataObject>> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        // Unlike the text filters in homePaintingList, an empty skuType is still sent; only null
        // leaves the field out.
        if (skuType != null) {
            addProperty("skuType", skuType)
        }
    }
    try {
        return RetrofitClient.createService(BbsApiService::class.java).fetchHotCommentTopics(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
