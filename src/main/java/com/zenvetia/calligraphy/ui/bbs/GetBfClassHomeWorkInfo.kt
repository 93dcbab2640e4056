/*
 * Builds a request with the cached user id, an optional round list and the app key, and posts it
 * through fetchSubmitStatus. It then combines the reply with the passed entity into a
 * ClassWorkViewObject, or returns an error result.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ZenvetiaRetrofit
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkEntityObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject
import app.storage.UserInfoCache

suspend fun getBfClassHomeWorkInfo(bfInfoEntity: ClassWorkEntityObject?,classId: Int): RespJavaBean<ClassWorkViewObject> {
    // This runs before the try block, so a non-null caller entity gets id = classId and
    // workCourseType "FREE" even if the request later fails; a null entity is skipped.
    bfInfoEntity?.run {
        id = classId
        workCourseType = "FREE"
    }
    return try {
        val json = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            // roundList is sent only when the entity and its roundDetailId are non-null; for
            // example, roundDetailId 7 is sent as [7], and otherwise the key is left out.
            bfInfoEntity?.roundDetailId?.let {
                val roundIds = JsonArray()
                roundIds.add(it)
                add("roundList", roundIds)
            }
            addProperty("mouldName", "")
            addProperty("courseType", "")
            addProperty("channelAppId", ApiConfig.getAppKey())
        }
        val response = ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .fetchSubmitStatus(json)
        // A null entity yields the error result even after a successful reply, because create
        // needs both the entity and the reply value.
        if (bfInfoEntity != null && response.isSuccess() && response.value != null) {
            RespJavaBean(1, null, ClassWorkViewObject.create(bfInfoEntity, response.value!!, true))
        } else {
            RespJavaBeanError(errorStr = "网络请求异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError(errorStr = "网络请求异常")
    }

}
