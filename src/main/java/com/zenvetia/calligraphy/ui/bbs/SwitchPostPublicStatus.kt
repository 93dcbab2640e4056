/*
 * Sends only the post's taskId to updatePublicStatus, so the request carries no target state. It
 * returns the integer reply, or an error response if the call throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

internal suspend fun switchPostPublicStatus(taskId: Int): RespBase<Int> {
    val json = JsonObject().apply {
        addProperty("taskId", taskId)
    }
    try {
        return RetrofitClient.createService(BbsApiService::class.java).updatePublicStatus(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
