/*
 * Asks the server to delete a post by its task id through handleExtraTask, attaching the cached
 * user's id, nickname and avatar; an exception is printed and returned as an error bean rather
 * than rethrown.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

suspend fun deletePost(taskId: Int): RespBase<Boolean> {
    val json = JsonObject().apply {
        addProperty("taskId", taskId)
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("nickName", UserInfoCache.nickName.get())
        addProperty("avatarUrl", UserInfoCache.avatar.get())
        // This is the same handleType as deleteComment, but this request carries taskId and no
        // type field.
        addProperty("handleType", 3)
    }
    return try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        bbsApi.handleExtraTask(json)
    }  catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
