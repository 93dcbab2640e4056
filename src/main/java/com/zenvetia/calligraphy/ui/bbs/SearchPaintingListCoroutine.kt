/*
 * Searches paintings one page at a time with optional filters. It always sends the default brand,
 * the paging values and the user id, and adds a filter key only when its value is set. The
 * service's response is returned as it is, without mapping, and an Exception from the call becomes
 * an error response.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject
import com.zenvetia.calligraphy.utils.PaintingParamsHelper

object SearchPaintingListCoroutine {
    suspend operator fun invoke(
        page: Int,
        pageSize: Int,
        opusCategory: String?,
        inputText: String?,
        opusContent: String?,
        opusTime: String?,
        opusAuthor: String?
    ): RespBase<PageResponseDataObject<PaintingSearchDataObject>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("brandId", PaintingParamsHelper.getDefaultBrand())
        // The page number goes under pageNum here, while the other list requests use page.
        jsonObject.addProperty("pageNum", page)
        jsonObject.addProperty("pageSize", pageSize)
        jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
        // Null and empty strings both mean "no filter". For example, opusCategory "" with
        // opusAuthor "A" sends only opusAuthor, so the server never sees an empty filter value.
        if (!opusCategory.isNullOrEmpty()) {
            jsonObject.addProperty("opusCategory", opusCategory)
        }
        if (!inputText.isNullOrEmpty()) {
            jsonObject.addProperty("inputText", inputText)
        }
        if (!opusContent.isNullOrEmpty()) {
            jsonObject.addProperty("opusContent", opusContent)
        }
        if (!opusTime.isNullOrEmpty()) {
            jsonObject.addProperty("opusTime", opusTime)
        }
        if (!opusAuthor.isNullOrEmpty()) {
            jsonObject.addProperty("opusAuthor", opusAuthor)
        }
        // The typed response from searchPaintings is returned directly, because no conversion is
        // needed.
        return try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .searchPaintings(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            RespJavaBeanError("网络请求异常")
        }
    }
}
