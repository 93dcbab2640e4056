/*
 * Signs the user up for an experience course linked to an ad. The body carries only the ad id and
 * the course id, with no cached user fields. The service's response is returned unchanged, and an
 * Exception becomes an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject

object SignExperienceCourseCoroutine {
    suspend operator fun invoke(
        adId: Int,
        experienceCourseId: Int
    ): RespBase<SignExperienceCourseDataObject> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("adId", adId)
        jsonObject.addProperty("experienceCourseId", experienceCourseId)
        // The result is returned straight from the try expression, so the success and failure
        // paths share a single return.
        return try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .signExperienceCourse(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            RespJavaBeanError("网络请求异常")
        }
    }
}
