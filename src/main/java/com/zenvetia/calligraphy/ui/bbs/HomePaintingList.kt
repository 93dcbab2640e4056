/*
 * Builds the JSON query for one page of the home painting list and sends it through the BBS
 * service. It returns the server response, or an error response instead of throwing if the call
 * fails.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject
import com.zenvetia.calligraphy.utils.PaintingParamsHelper

internal suspend fun homePaintingList(
    page: Int,
    pageSize: Int,
    opusCategory: String?,
    inputText: String?,
    opusContent: String?,
    opusTime: String?,
    opusAuthor: String?,
    randomId: Int?
): RespBase<PageResponseDataObject<PaintingSearchDataObject>> {
    // Brand, page number, page size and user id are always sent. Each text filter is added only
    // when it is neither null nor empty, so passing "" is the same as passing null.
    val json = JsonObject().apply {
        addProperty("brandId", PaintingParamsHelper.getDefaultBrand())
        addProperty("pageNum", page)
        addProperty("pageSize", pageSize)
        addProperty("userId", UserInfoCache.userIdCompat.get())
        if (!opusCategory.isNullOrEmpty()) {
            addProperty("opusCategory", opusCategory)
        }
        if (!inputText.isNullOrEmpty()) {
            addProperty("inputText", inputText)
        }
        if (!opusContent.isNullOrEmpty()) {
            addProperty("opusContent", opusContent)
        }
        if (!opusTime.isNullOrEmpty()) {
            addProperty("opusTime", opusTime)
        }
        if (!opusAuthor.isNullOrEmpty()) {
            addProperty("opusAuthor", opusAuthor)
        }
        // randomId is checked only for null, so a value of 0 is still sent.
        if (randomId != null) {
            addProperty("randomId", randomId)
        }
    }
    try {
        return RetrofitClient.createService(
            BbsApiService::class.java
        ).fetchHomePaintingList(json)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError("网络请求异常")
    }
}
