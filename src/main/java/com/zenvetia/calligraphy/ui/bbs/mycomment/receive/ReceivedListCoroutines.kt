/*
 * Two fetchers share one request body and one way of handling errors, and differ only in the
 * endpoint they call. Each returns the server's page unchanged, or an error response when the call
 * throws.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import app.api.MainRetrofit
import app.config.ApiConfig
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiService
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject

/**
 * One page of what others did to the signed-in user's posts and comments: their comments and
 * replies (/joint/social/mine/replyList) or their likes (/joint/social/mine/thumbsupList).
 */
suspend fun receivedCommentsCoroutine(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostCommentBean>> =
    try {
        MainRetrofit.createService(BbsApiService::class.java).fetchReplyList(pageBody(page, pageSize))
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception is printed and replaced by an error response with a fixed message, so
        // callers only need to check the returned result.
        RespJavaBeanError("网络请求异常")
    }

suspend fun receivedPraisesCoroutine(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostCommentBean>> =
    try {
        MainRetrofit.createService(BbsApiService::class.java).fetchThumbsUpList(pageBody(page, pageSize))
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }

/**
 * Built fresh on each call, so userId is whatever the user cache holds at that moment.
 */
private fun pageBody(page: Int, pageSize: Int) = JsonObject().apply {
    addProperty("userId", UserInfoCache.userIdCompat.get())
    addProperty("page", page)
    addProperty("pageSize", pageSize)
    addProperty("channelAppId", ApiConfig.getAppKey())
}
