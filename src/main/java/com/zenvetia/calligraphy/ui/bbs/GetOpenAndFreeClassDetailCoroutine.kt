/*
 * Loads course detail for the cached user by passing five identifiers straight to the forum
 * service, returning its response as is, or an error response if anything throws.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.note.OpenAndFreeClassDetailDataObject

/**
 * 公开课和免费系列课课程详情
 */
suspend fun getOpenAndFreeClassDetailCoroutine(
    liveId: Int,
    courseId: Int,
    classId: Int,
    courseType: Int,
    taskDetailId: Int
): RespBase<OpenAndFreeClassDetailDataObject> {
    return try {
        // Reading the user id sits inside the try, so a failure here also becomes the error
        // response.
        val userId = UserInfoCache.userIdCompat.get()
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.fetchStudyCourseDetail(userId, liveId, courseId, classId, courseType, taskDetailId)
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
