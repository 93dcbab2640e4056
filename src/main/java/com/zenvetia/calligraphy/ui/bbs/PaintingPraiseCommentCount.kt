/*
 * Fetches praise and comment counts for one opus as seen by the current user, whose id comes from
 * UserInfoCache. Exceptions are logged and returned as an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitProvider
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingPraiseCommentCountDataObject

internal suspend fun getPaintingCommentPraiseCount(opusId: Int): RespBase<PaintingPraiseCommentCountDataObject> =
    try {
        RetrofitProvider.instance.createService(BbsApiService::class.java)
            .fetchTaskRecordCount(opusId, UserInfoCache.userIdCompat.get())
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
