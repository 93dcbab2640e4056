/*
 * Loads a post's detail by sending the post id as taskId, with the user id and the app key, to
 * fetchTaskDetail. It then builds the view object from the reply data plus the same post id and
 * keeps the reply's code and msg. A thrown exception returns RespJavaBeanError with a fixed
 * message.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject as PostDetailData

/***加载贴详情***/
suspend fun loadPostDetailContent(postId: Int): RespBase<PostDetailData> {
    val params = JsonObject()

    params.addProperty("userId", UserInfoCache.userIdCompat.get())
    params.addProperty("taskId", postId)
    params.addProperty("channelAppId", ApiConfig.getAppKey())

    // The return in catch leaves the function, so response is only ever set by a completed call.
    val response = try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)

        service.fetchTaskDetail(params)
    } catch (e: Exception) {
        e.printStackTrace()

        return RespJavaBeanError("网络请求异常")
    }

    // Mapping runs outside the try, so an error in it is not turned into RespJavaBeanError.
    return RespDataJavaBean(response.code, response.msg, PostDetailData.fromEntity(response.data, postId))
}
