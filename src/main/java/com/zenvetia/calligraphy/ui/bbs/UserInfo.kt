/*
 * Loads another user's profile by sending the viewer's cached id, the target as stuUserId, and the
 * app key. It then maps the returned entity into a view object. A thrown exception or a null value
 * yields the error bean. Otherwise the server's code and msg are kept alongside the mapped object.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject

suspend fun getUserInfo(userId: Int): RespBase<UserPageProfileViewObject> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("stuUserId", userId)
        addProperty("channelAppId", ApiConfig.getAppKey())
    }
    val bean = try {
        val bbsApi = RetrofitClient.apiServiceFactory.createService(BbsApiService::class.java)
        bbsApi.fetchStudentBaseInfo(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
    // This guard is what makes the !! below hold; code is not checked, so a non-success response
    // that carries a value is still mapped.
    if (bean.value == null) {
        return RespJavaBeanError("网络请求异常")
    }
    val viewObject = UserPageProfileViewObject.fromEntity(bean.value!!)
    return RespDataJavaBean(bean.code, bean.msg, viewObject)
}
