/*
 * Requests one page of student works for the cached user and returns the service response
 * directly. It is already typed as a page of StudentPaintingDataObject, so no mapping step
 * follows.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingDataObject

suspend fun getStudentPaintingListCoroutine(page: Int, pageSize: Int): RespBase<PageResponseDataObject<StudentPaintingDataObject>> {
    val body = JsonObject()
    body.addProperty("pageNum", page)
    body.addProperty("pageSize", pageSize)
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    return try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.fetchStudentOpus(body)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from service creation or the call becomes a fixed-message error response.
        RespJavaBeanError("网络请求异常")
    }
}
