/*
 * Asks the server whether a SKU is a VIP product. A thrown exception is logged and returned as an
 * error response instead of being rethrown.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitProvider
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

internal suspend fun isVipProduct(skuId: Int): RespBase<Boolean> =
    try {
        RetrofitProvider.instance.createService(BbsApiService::class.java)
            .checkVipProduct(skuId)
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
