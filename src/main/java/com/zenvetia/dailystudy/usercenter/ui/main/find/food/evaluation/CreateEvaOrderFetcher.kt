/*
 * Builds an order-creation request for an evaluation product and sends it through OrderService's
 * createEvaOrder, returning the service's response object as it comes back.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import com.zenvetia.calligraphy.base.BrandProvider
import app.api.MainRetrofit as ApiClient
import app.storage.AppCache
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.dailystudy.usercenter.order.OrderService
import kotlin.coroutines.cancellation.CancellationException

class CreateEvaOrderFetcher(
    private val productId: Int,
    private val psyId: Int
) {
    /**
     * Any exception other than cancellation, network failures included, becomes RespDataJsonObjError with a fixed message
     * instead of propagating. Callers see failures only through the returned object.
     */
    suspend fun fetch(): RespDataJsonObj {
        return try {
            // The user id, brand id and phone are read from the shared caches each time fetch
            // runs, not when the fetcher is built, so the request carries whatever those caches
            // hold at call time.
            val jsonObj = JsonObject().apply {
                addProperty("userId", UserInfoCache.userIdCompat.get())
                addProperty("brandId", AppCache.jointMallBrandId.value)
                addProperty("productId", productId)
                addProperty("psyId", psyId)
                addProperty("channelCode", "APP")
                addProperty("secChannelCode", "MENTALITY_QUESTIONNAIRE")
                addProperty("appId", BrandProvider.getAppId())
                // Credit is never used, and channelCode and secChannelCode are fixed, so every
                // order from this fetcher carries the same channel pair.
                addProperty("useCredit", false)
                addProperty("telNumber", UserInfoCache.phone.value)
            }


            ApiClient.instance.createService(OrderService::class.java)
                .createEvaOrder(jsonObj)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops, rather than being reported as a payment
            // failure.
            throw e
        } catch (e: Exception) {
            RespDataJsonObjError("支付失败")
        }
    }

}
