/*
 * Loads one page of comments on a post. The post id is sent as taskId, together with the user id,
 * the paging values and the app key from ApiConfig. The reply's data is converted by
 * CommentListResponseViewObject.fromPageResponse, and its code and msg are copied into the result.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.CommentListResponseViewObject

/**
 * 加载评论列表
 */
suspend fun loadPostDetailCommentList(postId: Int, page: Int, pageSize: Int): RespBase<CommentListResponseViewObject> {
    val params = JsonObject()

    params.addProperty("taskId", postId)
    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    params.addProperty("page", page)
    params.addProperty("pageSize", pageSize)
    params.addProperty("channelAppId", ApiConfig.getAppKey())

    // Creating the service sits inside the try as well, so a failure there also yields
    // RespJavaBeanError. The return in catch leaves the function.
    val response = try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)

        service.fetchAllComments(params)
    } catch (e: Exception) {
        e.printStackTrace()

        return RespJavaBeanError("网络请求异常")
    }

    return RespDataJavaBean(response.code, response.msg, CommentListResponseViewObject.fromPageResponse(response.data))
}
