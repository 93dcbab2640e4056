/*
 * Retrofit service that POSTs a JSON body and suspends until the wrapped list of UsableCoupons
 * arrives.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataInnerJavaBean
import com.zenvetia.mall.entity.UsableCoupons
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The signed-in user's coupons.
 */
interface CouponApi {
    /**
     * The static headers are sent unchanged on every call; only the body varies between requests.
     */
    @POST("/joint/app/api/coupon/myCouponList")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getCoupons(@Body params: JsonObject): RespDataInnerJavaBean<List<UsableCoupons>>
}
