/*
 * Fetches the replies under one comment for the current user and returns them as a response of
 * view objects. It builds a JSON body from the comment id and the cached user id, then posts it
 * through a BbsApiService created from the shared Retrofit client. An Exception thrown by that
 * call becomes an error response instead of reaching the caller.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentViewObject

object MoreCommentsCoroutine {
    suspend operator fun invoke(commentId: Int): RespBase<List<PostSubCommentViewObject>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("commentId", commentId)
        jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
        val result = try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .fetchMultiComments(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            // This returns from the whole function, so no mapping is attempted when the request
            // fails.
            return RespJavaBeanError("网络请求异常")
        }
        val data = result.value
        // A null list from the server becomes an empty list, so the caller always gets a list,
        // while the server's code and msg pass through unchanged.
        return RespDataJavaBean(result.code, result.msg, PostSubCommentViewObject.fromEntityList(data ?: emptyList()))
    }
}
