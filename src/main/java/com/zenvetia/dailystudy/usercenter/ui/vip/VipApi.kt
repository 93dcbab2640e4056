/*
 * Retrofit service for the membership screens, with every call a suspend function returning its
 * payload inside RespDataJavaBean. The calls cover loading the purchase page, reading membership
 * for users, placing a buy order, checking payment status by order number, and listing, receiving
 * and loading coupons. Most calls send a Gson JsonObject body that the caller builds. buyVip
 * instead takes a typed VipOrderReq, and getPayStatus sends only a query parameter. Every call
 * carries fixed gateway headers, and some also carry a common_params header.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.UserVipWrap
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponWrapBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipInfo
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipOrderReq
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipPayBean
import com.zenvetia.mall.coupon.bean.MallCouponBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VipApi {

    /**
     * Retrofit trims the value after the first colon, so "common_header: app_brandid" and
     * "common_header:app_brandid" give the same header.
     */
    @Headers(
        "gateway: 1",
        "Unsafe: True",
        "common_params: userId",
        "common_header: app_brandid"
    )
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipPurchasePage")
    suspend fun getVipPurchasePage(@Body body: JsonObject): RespDataJavaBean<VipInfo>

    /**
     * Unlike getVipPurchasePage and the three coupon calls, this call and the two after it send no
     * "common_params: userId" header.
     */
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers")
    suspend fun getVipByUsers(@Body body: JsonObject): RespDataJavaBean<UserVipWrap>

    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/buyVip")
    suspend fun buyVip(@Body body: VipOrderReq): RespDataJavaBean<VipPayBean>



    // 查询支付状态
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_header:app_brandid"
    )
    /**
     * This is a GET with no body. orderNo goes in the query string, and the Boolean result carries
     * the payment state of that order.
     */
    @GET("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/pay/status")
    suspend fun getPayStatus(@Query("orderNo") orderNo: String): RespDataJavaBean<Boolean>


    // 查询当前用户的优惠券
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId", "common_header:app_brandid"
    )
    @POST("/miniMallFreeStudy/memberInfo/myCoupons")
    suspend fun getMyCoupons(@Body body: JsonObject): RespDataJavaBean<List<MallCouponBean>> // 商城优惠券

    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId", "common_header:app_brandid"
    )
    /**
     * The call returns a bare Int rather than a bean.
     */
    @POST("/miniMallFreeStudy/memberInfo/receiveVipCoupons")
    suspend fun receiveVipCoupons(@Body body: JsonObject): RespDataJavaBean<Int>

    // 会员优惠券
    @Headers(
        "gateway: 1",
        "Unsafe: True", "common_params: userId", "common_header:app_brandid"
    )
    @POST("/miniMallFreeStudy/memberInfo/vipCoupons")
    suspend fun getVipCoupons(@Body body: JsonObject): RespDataJavaBean<VipCouponWrapBean>
}
