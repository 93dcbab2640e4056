/*
 * Requests one page of thumbs-up detail entries for the cached user. The body carries a fixed
 * type, paging values and the app key. Each returned entity is then rebuilt into a PostItem by
 * MyPraiseOtherWorkMapper.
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

/**
 * 我的-赞他的作品列表
 */
suspend fun getMyPraiseOtherWorkListCoroutine(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> {
    val body = JsonObject()
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    body.addProperty("type", "PUBLISH")
    body.addProperty("page", page)
    body.addProperty("pageSize", pageSize)
    body.addProperty("channelAppId", ApiConfig.getAppKey())

    val resp = try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.fetchMyThumbsUpDetail(body)
    } catch (e: Exception) {
        e.printStackTrace()
        // This return exits the whole function, so after a failed request no mapping is attempted.
        return RespJavaBeanError("网络请求异常")
    }
    // Only the request is guarded; mapping the page happens outside the try
    return RespDataJavaBean(resp.code, resp.msg, PageResponseDataObject.transform(resp.value, MyPraiseOtherWorkMapper))
}
