/*
 * Builds the request body for an advertisement lookup and fetches it. Any exception is logged and
 * turned into an error response, so callers always get a RespBase back.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitProvider
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject

internal suspend fun getAdvertisement(
    skuId: String?,
    extMap: Map<String, Int?>?,
    position: AdAppPlacement
): RespBase<List<AdvertiseDataObject>> =
    JsonObject().apply {
        skuId?.let { addProperty("skuId", it) }
        // These entries go into the same ext object as skuId, so a key named skuId overwrites it.
        // A null value is written as JSON null.
        extMap?.forEach { (k, v) ->
            addProperty(k, v)
        }
    }.let {
        JsonObject().apply {
            addProperty("templateKey", position.name)
            add("ext", it)
        }
    }.let {
        try {
            RetrofitProvider.instance.createService(BbsApiService::class.java)
                .fetchAdvertises(it)
        } catch (e: Exception) {
            e.printStackTrace()
            RespJavaBeanError("网络请求异常")
        }
    }
