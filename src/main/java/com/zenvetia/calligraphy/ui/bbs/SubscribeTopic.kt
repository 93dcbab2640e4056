/*
 * Subscribes the current user to a topic by sending the cached user id, nickname and avatar with
 * the topic id. It returns the raw JSON reply, or an error response if the call throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

internal suspend fun subscribeTopic(topicId: Int): RespBase<JsonObject> {
    val json = JsonObject().apply {
        addProperty("topicId", topicId)
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("nickName", UserInfoCache.nickName.get())
        addProperty("avatarUrl", UserInfoCache.avatar.get())
        // handleType is always 1 in this call, and callers cannot change it.
        addProperty("handleType", 1)
    }
    try {
        return RetrofitClient.createService(BbsApiService::class.java).subscribeTopic(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
