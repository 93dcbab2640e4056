/*
 * Fetches the courses given with a sku through fetchUnpurchasedCourse and returns the service
 * reply as is. Any exception thrown while creating the service or making the call becomes
 * RespJavaBeanError with a fixed message.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDataObject

/**
 * 加载赠送课程
 */
suspend fun loadGiftCourse(skuId: Int): RespBase<List<PaintingGiftCourseDataObject>> {

    return try {
        val service = RetrofitClient.instance.createService(BbsApiService::class.java)

        service.fetchUnpurchasedCourse(skuId)
    } catch (e: Exception) {
        e.printStackTrace()

        RespJavaBeanError("网络请求异常")
    }
}
