/*
 * Declares the order screens' Retrofit suspend endpoints. All five are POSTs with a Gson
 * JsonObject body and the same three headers, and none of them takes a userId argument. Orders and
 * deposits come in matching pairs of cancel and detail calls.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailEntity
import com.zenvetia.dailystudy.usercenter.ui.order.MyOrderDetailEntity
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user's course orders and deposits: the list, one order's or deposit's detail, and cancelling
 * an unpaid one.
 */
interface MyOrderApi {
    /**
     * The list arrives already split into paidList and unPaidList.
     */
    @POST("/joint/app/api/order/myOrderList")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getOrderList(@Body body: JsonObject): RespDataJavaBean<MyOrderWrapBean>

    /**
     * Both cancel calls return a Boolean payload rather than an entity.
     */
    @POST("/joint/app/api/order/cancelOrder")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun cancelOrder(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/app/api/deposit/cancelDeposit")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun cancelDeposit(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/app/api/order/orderDetail")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getOrderDetail(@Body body: JsonObject): RespDataJavaBean<MyOrderDetailEntity>

    @POST("/joint/app/api/deposit/depositDetail")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getDepositDetail(@Body body: JsonObject): RespDataJavaBean<DepositDetailEntity>
}
