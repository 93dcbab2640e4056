/*
 * Fetches the painting category screen data from the bbs service. On any exception it logs the
 * stack trace and returns an error response instead of throwing.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitProvider
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingCategoryResponseDataObject

internal suspend fun getPaintingCategoryList(): RespBase<PaintingCategoryResponseDataObject> =
    try {
        RetrofitProvider.instance.createService(BbsApiService::class.java)
            .fetchPaintingCategoryScreen()
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
