/*
 * Posts a reply under an existing comment, identified by commentId rather than a post id, and
 * returns it as a PostSubCommentViewObject. The cached user id, nickname and avatar, the text and
 * the app key go in the body. Exceptions from creating the service or calling pushMultiComment are
 * caught and returned as RespJavaBeanError.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentViewObject

/**
 * 发送子评论
 */
suspend fun sendSubComment(commentId: Int, content: String): RespBase<PostSubCommentViewObject> {
    val errorMessage = "网络请求异常"

    val params = JsonObject()
    params.addProperty("commentId", commentId)
    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    params.addProperty("nickName", UserInfoCache.nickName.get())
    params.addProperty("avatarUrl", UserInfoCache.avatar.get())
    params.addProperty("content", content)
    params.addProperty("channelAppId", ApiConfig.getAppKey())

    val response = try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)
        service.pushMultiComment(params)
    } catch (e: Exception) {
        e.printStackTrace()

        return RespJavaBeanError("网络请求异常")
    }

    // For example, a failed reply whose error is null or empty yields the fixed message, while a
    // non-empty error is shown as it is. On success, value is mapped and carried with the reply's
    // code and msg.
    return if (!response.isSuccessDataNotNull()) {
        RespJavaBeanError(if (response.error.isNullOrEmpty()) errorMessage else response.error)
    } else {
        RespDataJavaBean(response.code, response.msg, PostSubCommentViewObject.fromEntity(response.value!!))
    }
}
