/*
 * Fetches the home painting recommendation categories as a list through the bbs API service; any
 * Exception during the call is printed and replaced by an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainRecommendCategoryDataObject

/**
 * 获取推荐分类列表
 */
suspend fun getPaintingRecommendCategoryList(): RespBase<List<PaintingMainRecommendCategoryDataObject>> {

    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java).fetchHomePaintingCategories()
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
