/*
 * Loads one page of the current user's note courses. The body holds only the user id, page and
 * pageSize. The server's page is passed through PageResponseDataObject.transform with an identity
 * mapper, so the items keep their type and content.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject

object MyNoteCourseListCoroutine {
    suspend operator fun invoke(
        page: Int,
        pageSize: Int
    ): RespBase<PageResponseDataObject<NoteCourseDataObject>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("pageSize", pageSize)
        val result = try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .fetchNoteCourseList(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            return RespJavaBeanError("网络请求异常")
        }
        // The value may be null here, and it is handed to transform as it is.
        val data = result.value
        return RespDataJavaBean(
            result.code,
            result.msg,
            PageResponseDataObject.transform(data, NoteCourseIdentityMapper)
        )
    }

    /**
     * transform requires a mapper, so this one returns each course unchanged.
     */
    private object NoteCourseIdentityMapper : Function1<NoteCourseDataObject, NoteCourseDataObject> {
        override fun invoke(course: NoteCourseDataObject) = course
    }
}
