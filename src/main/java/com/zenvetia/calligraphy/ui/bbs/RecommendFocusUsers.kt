/*
 * Loads a page of recommended users to follow, tagged with the current user id and the app key. It
 * converts the returned page into HomeFocusItem entries through HomeFocusItemMapper.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.config.ApiConfig
import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem

internal suspend fun recommendFocusUsers(
    page: Int,
    pageSize: Int
): RespBase<PageResponseDataObject<HomeFocusItem>> {
    val json = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("page", page)
        addProperty("pageSize", pageSize)
        addProperty("channelAppId", ApiConfig.getAppKey())
    }
    val resp = try {
        // This request gets its service from apiServiceFactory, while the other requests in this
        // package use createService.
        RetrofitClient.apiServiceFactory.create(
            BbsApiService::class.java
        ).fetchRecommendList(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求失败")
    }
    // The code and message are copied unchanged; only the payload returned by getValue is
    // transformed.
    return RespDataJavaBean<PageResponseDataObject<HomeFocusItem>>(
        resp.code, resp.msg,
        PageResponseDataObject.transform(resp.getValue(), HomeFocusItemMapper)
    )
}
