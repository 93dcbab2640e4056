package vc

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.core.bean.PaymentEntity
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The cashier's trade calls.
 */
interface PayApi {
    /** The order's payment state and ways to pay: {orderNumber, termType, extraInfo}. */
    @POST("/tradeApi/trade/loadCheckout")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun loadCheckout(@Body body: JsonObject): RespDataJavaBean<PaymentEntity>

    /** Cancels an unpaid order: {orderNumber}. */
    @POST("/tradeApi/trade/cancelOrder")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun cancelOrder(@Body body: JsonObject): RespDataJavaBean<Boolean>
}
