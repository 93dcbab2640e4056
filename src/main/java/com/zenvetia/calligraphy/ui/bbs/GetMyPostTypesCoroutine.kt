/*
 * Fetches the current user's submitted-task types from the forum service, sending the cached user
 * id in a JSON body and turning any thrown exception into an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.mywork.MyWorkTypeDataObject

suspend fun getMyPostTypesCoroutine(): RespBase<List<MyWorkTypeDataObject>> {
    val body = JsonObject()
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    return try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.fetchUserSubmittedTasks(body)
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures in service creation or the call itself end here, so callers get a fixed-message
        // error response, not an exception.
        RespJavaBeanError("网络请求异常")
    }
}
