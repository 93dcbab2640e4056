/*
 * Requests the painting category channel as a sort result through the bbs API service, passes the
 * response through, and turns a thrown Exception into an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSortResultDataObject

/**
 * 获取分类排序列表
 */
suspend fun getPaintingSortList(): RespBase<PaintingSortResultDataObject> {
    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java).fetchPaintingCategoryChannel()
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
