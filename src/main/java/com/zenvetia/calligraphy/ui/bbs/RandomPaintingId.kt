/*
 * Asks the BBS service for a random painting id without sending a request body; any exception
 * becomes an error response with a fixed message.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

internal suspend fun randomPaintingId(): RespBase<Int> {
    try {
        return RetrofitClient.createService(BbsApiService::class.java).fetchRandomPaintingId()
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
