package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class CheckZeroOrderFetcher(
    private val psyId: Int,
    private val productId: Int,
    private val skuId: Int
) {
    /**
     * Never throws, except that cancellation propagates. Any other failure while building the request or calling the service becomes a local
     * response with code 50000 and a null value.
     */
    suspend fun fetch(): RespDataJavaBean<String> {
        return try {
            val param = JSONObject().apply {
                put("userId", UserInfoCache.userIdCompat.get())
                put("psyId", psyId)
                put("channelCode", "APP")
                put("telNumber", UserInfoCache.phone.value)
                put("productId", productId)
                // The SKU is sent under the key "vipProductSkuId", not "skuId".
                put("vipProductSkuId", skuId)
            }
            val api = ApiClient.instance.createService(EvaluationService::class.java)
            api.checkZeroOrder(param)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBean(50000, "零元单校验失败", null)
        }
    }
}
