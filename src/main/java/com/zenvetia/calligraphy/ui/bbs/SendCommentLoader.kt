/*
 * Posts a top-level comment on a post and returns the created comment as a view object. The body
 * carries the cached user id, nickname and avatar, the post id as taskId, the text and the app
 * key. A call that throws becomes RespJavaBeanError, and so does a reply that fails
 * isSuccessDataNotNull.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject

/**
 * 发送评论
 */
suspend fun sendComment(postId: Int, content: String): RespBase<PostDetailCommentListViewObject> {
    val errorMessage = "网络请求异常"

    val params = JsonObject()
    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    params.addProperty("nickName", UserInfoCache.nickName.get())
    params.addProperty("avatarUrl", UserInfoCache.avatar.get())
    params.addProperty("taskId", postId)
    params.addProperty("content", content)
    params.addProperty("channelAppId", ApiConfig.getAppKey())

    val response = try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)
        service.pushComment(params)
    } catch (e: Exception) {
        e.printStackTrace()

        return RespJavaBeanError("网络请求异常")
    }

    // The server's error text is used when it is non-empty, otherwise the fixed message. value is
    // dereferenced only on the branch where isSuccessDataNotNull() passed.
    return if (!response.isSuccessDataNotNull()) {
        RespJavaBeanError(if (response.error.isNullOrEmpty()) errorMessage else response.error)
    } else {
        RespDataJavaBean(response.code, response.msg, PostDetailCommentListViewObject.fromEntity(response.value!!))
    }
}
