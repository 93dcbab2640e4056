/*
 * Three suspend Retrofit POSTs, each taking a JSON body and sending the same three headers, among
 * them common_params: userId. createEvaOrder and queryPayStatus return a raw JSON object wrapper.
 */
package com.zenvetia.dailystudy.usercenter.order

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Orders of paid evaluations: creating one (data.orderNo), its WeChat pay parameters, and whether
 * it is paid (code 20000).
 */
interface OrderService {
    @POST("/joint/app/api/evaluation/createOrder")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun createEvaOrder(@Body body: JsonObject): RespDataJsonObj

    @POST("/joint/app/api/order/queryPayStatus")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun queryPayStatus(@Body body: JsonObject): RespDataJsonObj

    /**
     * Only this call has a typed result; callers of the other two read fields out of the JSON
     * object themselves.
     */
    @POST("/joint/app/api/order/wxPayParams")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getWxPayParams(@Body body: JsonObject): RespDataJavaBean<WxPayParams>
}
