/*
 * Requests one page of posts for a class task through fetchClassTaskList. It maps each returned
 * entity into a PostListViewObject and keeps the server's code and message. Any exception becomes
 * an error result with a fixed message.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ZenvetiaRetrofit
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import app.storage.UserInfoCache

suspend fun getBfClassHomeWorkList(
    classId: Int,
    taskDetailId: Int,
    page: Int,
    pageSize: Int
): RespBase<PageResponseDataObject<PostListViewObject>> {
    return try {
        val json = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("classId", classId)
            addProperty("taskDetailId", taskDetailId)
            addProperty("page", page)
            addProperty("pageSize", pageSize)
            addProperty("channelAppId", ApiConfig.getAppKey())
        }
        val response = ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .fetchClassTaskList(json)
        // The reply is not checked for success, so a failed reply is still wrapped as a
        // RespDataJavaBean carrying the server's code and msg rather than becoming an error
        // result.
        RespDataJavaBean(
            response.code,
            response.msg,
            PageResponseDataObject.transform(response.value) { item ->
                PostListViewObject.fromEntity(item)!!
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
