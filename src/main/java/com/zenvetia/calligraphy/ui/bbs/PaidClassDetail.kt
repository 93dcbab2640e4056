/*
 * Fetches one paid course's detail for the cached user, returning the service response as is or
 * the fixed error bean when the call throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.note.PaidClassDetailDataObject

suspend fun getPaidClassDetail(courseId: Int): RespBase<PaidClassDetailDataObject> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("courseId", courseId)
    }
    return try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        // There is no success or null check, so a failed response that does not throw reaches the
        // caller unchanged.
        bbsApi.fetchPaidClassDetail(json)
    }  catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
