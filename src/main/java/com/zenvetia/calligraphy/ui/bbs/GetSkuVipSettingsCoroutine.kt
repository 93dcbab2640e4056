/*
 * Looks up VIP settings by sending the cached user id to a service call that takes a list of user
 * ids, and converts any exception into an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SkuVipInfoDataObject

suspend fun getSkuVipSettingsCoroutine(): RespBase<SkuVipInfoDataObject> {
    val body = JsonObject()
    val userIds = JsonArray()
    // The array always holds exactly one id, the current user's.
    userIds.add(UserInfoCache.userIdCompat.get())
    body.add("userIds", userIds)
    return try {
        val apiService = RetrofitClient.instance.createService(BbsApiService::class.java)
        apiService.fetchVipInfoByUsers(body)
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
