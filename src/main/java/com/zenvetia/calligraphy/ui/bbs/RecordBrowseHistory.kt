/*
 * Reports that the current user viewed an opus by sending its id and the cached user id to the bbs
 * service; an Exception becomes an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

/**
 * 记录浏览历史
 */
suspend fun recordBrowseHistory(opusId: Int): RespBase<Any> {
    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java)
            .recordBrowseHistory(opusId, UserInfoCache.userIdCompat.get())
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
