/*
 * Fetches task detail for one post, adding the cached user id and app key to the body. The reply
 * is accepted only when it reports success and carries a value.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.user.TaskDetailDataObject

/**
 * 任务详情
 */
suspend fun getTaskDetailInfoCoroutine(postId: Int): RespBase<TaskDetailDataObject> {
    val body = JsonObject()
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    // The postId parameter is sent under the key courseID.
    body.addProperty("courseID", postId)
    body.addProperty("channelAppId", ApiConfig.getAppKey())
    return try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        val resp = apiService.fetchTaskCourseInfo(body)
        // A failed or empty reply is replaced by the same error response used for exceptions, so
        // the server's own code and message are dropped.
        if (resp.isSuccess && resp.value != null) {
            resp
        } else {
            RespJavaBeanError("网络请求异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
