/*
 * Fetches the chapter information for a round detail through the bbs API service and returns the
 * service's response unchanged on success.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.classwork.ChapterInfoDataObject

/**
 * 获取轮详情对应的章信息
 */
suspend fun getChapterInfo(roundDetailId: Int): RespBase<ChapterInfoDataObject> {
    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java).fetchChapterInfo(roundDetailId)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any Exception from building the service or from the call becomes this error response.
        RespJavaBeanError("网络请求异常")
    }
}
