/*
 * Sends a thumbs-up for a comment on behalf of the cached user, with the user's id, nickname,
 * avatar and the app key, and returns the service's boolean response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

suspend fun praisePostComment(
    commentId: Int
): RespBase<Boolean> {
    // These params are built before the try, so an Exception while reading the cache or the app
    // key propagates instead of becoming an error response.
    val params = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("nickName", UserInfoCache.nickName.get())
        addProperty("avatarUrl", UserInfoCache.avatar.get())
        addProperty("commentId", commentId)
        addProperty("channelAppId", ApiConfig.getAppKey())
    }

    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java).thumbsUpComment(params)
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
