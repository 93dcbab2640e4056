/*
 * Fetches one page of student copy images for the given opusId and the cached user. The response
 * is then rebuilt with each entity mapped to a PostItem by StudentCopyPaintingMapper.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem

suspend fun getStudentCopyPaintingListCoroutine(
    page: Int,
    pageSize: Int,
    opusId: Int
): RespBase<PageResponseDataObject<PostItem>> {
    val body = JsonObject()
    // This request names its page field pageNum, unlike the page key sent by the thumbs-up list
    // call.
    body.addProperty("pageNum", page)
    body.addProperty("pageSize", pageSize)
    body.addProperty("opusId", opusId)
    body.addProperty("userId", UserInfoCache.userIdCompat.get())
    val resp = try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.copyStudentImage(body)
    } catch (e: Exception) {
        e.printStackTrace()
        // Returning here skips the mapping step, so callers see only the error response.
        return RespJavaBeanError("网络请求异常")
    }
    // Only the request is guarded; mapping the page happens outside the try
    return RespDataJavaBean(resp.code, resp.msg, PageResponseDataObject.transform(resp.value, StudentCopyPaintingMapper))
}
