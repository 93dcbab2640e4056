/*
 * Fetches one page of a given user's posts, sending the viewer's cached id, the target stuUserId,
 * the app key and the paging values. Exceptions become the error bean. Otherwise each entity is
 * converted to a PostItem, and the result is wrapped with the server's code and msg.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject

suspend fun getUserPosts(
    userId: Int, page: Int, pageSize: Int
): RespBase<PageResponseDataObject<PostItem>> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("stuUserId", userId)
        addProperty("channelAppId", ApiConfig.getAppKey())
        addProperty("page", page)
        addProperty("pageSize", pageSize)
    }
    val bean = try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        bbsApi.fetchStuInteractiveTaskList(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
    // fromEntity's result is forced with !!, and this mapping runs outside the try. A null for any
    // item therefore throws to the caller instead of becoming the error bean.
    return RespDataJavaBean(
        bean.code, bean.msg,
        PageResponseDataObject.transform(bean.value) { item ->
            PostItem.fromEntity(item)!!
        }
    )
}
