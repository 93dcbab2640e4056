/*
 * Loads one page of course notes for a live session: it builds a JSON body from the cached user
 * id, the live id and the paging values, then calls fetchLiveVideoTaskList. Each entity in the
 * reply is mapped to a PostItem, and the server's code and msg are passed through. Any exception
 * thrown by the call becomes RespJavaBeanError.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import app.storage.UserInfoCache

internal suspend fun loadCourseNoteList(liveId: Int, page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> {
    val params = JsonObject()
    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    params.addProperty("courseType", "NOTE")
    params.addProperty("liveId", liveId)
    params.addProperty("page", page)
    params.addProperty("pageSize", pageSize)
    params.addProperty("listType", 2)

    // The return inside catch exits the whole function, so response below is always a completed
    // reply.
    val response = try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)

        service.fetchLiveVideoTaskList(params)
    } catch (e: Exception) {
        e.printStackTrace()

        return RespJavaBeanError("网络请求异常")
    }

    return RespDataJavaBean(response.code, response.msg, PageResponseDataObject.transform(response.value) { PostItem.fromEntity(it)!! })
}
