/*
 * Builds a class homework view from two requests made in turn: first the course information for a
 * course ID, then the current user's submit status for that course. Only when both succeed with a
 * non-null value does ClassWorkViewObject.create combine them; otherwise, or on any Exception, an
 * error response comes back.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject

/**
 * 获取课程信息
 */
suspend fun getClassHomeWorkInfo(classId: Int): RespJavaBean<ClassWorkViewObject> {
    try {
        val params = JsonObject().apply {
            addProperty("courseID", classId)
        }
        val resp = RetrofitClient.instance.createService(BbsApiService::class.java).fetchClassWorkCourseInfo(params)

        val paramsSubmitStatus = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("courseID", classId)
            addProperty("channelAppId", ApiConfig.getAppKey())
        }
        // This runs only after the course request returns, so if the course request throws, the
        // status is never requested.
        val respSubmitStatus = RetrofitClient.instance.createService(BbsApiService::class.java).fetchSubmitStatus(paramsSubmitStatus)

        return if (resp.isSuccess() && resp.value != null && respSubmitStatus.isSuccess() && respSubmitStatus.value != null) {
            // The code is fixed at 1, and the message comes from the course response, not from the
            // status response.
            RespJavaBean(
                1,
                resp.msg,
                ClassWorkViewObject.create(
                    resp.value!!,
                    respSubmitStatus.value!!
                )
            )
        } else {
            RespJavaBeanError("网络请求异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
