/*
 * Loads a page of posts for the cached user through fetchAttentionTaskList and converts each
 * entity to a PostListViewObject. It passes through the server's code and message, and exceptions
 * become a fixed error result.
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

suspend fun loadFocusPost(
    page: Int,
    pageSize: Int
): RespBase<PageResponseDataObject<PostListViewObject>> {
    return try {
        val json = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("page", page)
            addProperty("pageSize", pageSize)
            addProperty("channelAppId", ApiConfig.getAppKey())
        }
        val response = ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .fetchAttentionTaskList(json)

        // There is no success check here: a failed reply is still wrapped as data with its own
        // code and msg.
        RespDataJavaBean(
            response.code,
            response.msg,
            PageResponseDataObject.transform(response.value) {
                // A null from fromEntity makes !! throw, so a single unconvertible post sends the
                // whole page into the catch below.
                PostListViewObject.fromEntity(it)!!
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
