/*
 * Fetches one page of the posts the signed-in user commented on and turns it into post items. A
 * network error that is thrown becomes an error response instead of escaping to the caller.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment

import app.api.MainRetrofit
import app.config.ApiConfig
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiService
import com.zenvetia.calligraphy.ui.bbs.MyPraiseOtherWorkMapper
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem

/**
 * One page of the posts the signed-in user commented on (/joint/social/mine/myComment).
 */
suspend fun myCommentListCoroutine(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> {
    // The body carries the current user's id, read at call time, the page and page size as given,
    // and the app key.
    val body = JsonObject()
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    body.addProperty("page", page)
    body.addProperty("pageSize", pageSize)
    body.addProperty("channelAppId", ApiConfig.getAppKey())
    val resp = try {
        MainRetrofit.createService(BbsApiService::class.java).fetchMyComments(body)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
    // Keeps the server's code and message, and maps the page's contents through
    // MyPraiseOtherWorkMapper into PostItem entries.
    return RespDataJavaBean(resp.code, resp.msg, PageResponseDataObject.transform(resp.value, MyPraiseOtherWorkMapper))
}
