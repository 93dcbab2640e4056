/*
 * Asks the server to delete one comment through handleExtraTask, sending the cached user's id,
 * nickname and avatar with fixed handleType and type codes, and returns the fixed error bean if
 * building the service or the call throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

suspend fun deleteComment(commentId: Int): RespBase<Boolean> {
    val json = JsonObject().apply {
        addProperty("commentId", commentId)
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("nickName", UserInfoCache.nickName.get())
        addProperty("avatarUrl", UserInfoCache.avatar.get())
        addProperty("handleType", 3)
        addProperty("type", 2)
    }
    // Only exceptions are caught; a failure that comes back as a normal response is returned
    // unchanged.
    return try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        bbsApi.handleExtraTask(json)
    }  catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
