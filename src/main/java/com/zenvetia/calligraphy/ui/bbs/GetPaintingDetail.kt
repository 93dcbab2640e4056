/*
 * Fetches painting details for an opus, using the default brand from PaintingParamsHelper and the
 * cached user id. It returns the server response object itself, or a fixed error result on
 * exception.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ZenvetiaRetrofit
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import app.storage.UserInfoCache

/**
 * @desc 获取画馆详情
 */
suspend fun getPaintingDetail(opusId: Int): RespBase<PaintingDetailDataObject> {
    return try {
        val response = ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .fetchPaintingInfo(opusId, PaintingParamsHelper.getDefaultBrand(),UserInfoCache.userIdCompat.get())
        // The requested opusId is written into the reply value only when this check passes, so
        // successful details carry the id they were asked for; other replies are returned
        // unchanged.
        if (response.isSuccessDataNotNull()) {
            response.value?.opusId = opusId
        }
        response
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError(errorStr = "网络请求异常")
    }

}
