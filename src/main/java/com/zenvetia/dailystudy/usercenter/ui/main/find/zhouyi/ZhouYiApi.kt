/*
 * Declares the Zhouyi tab's Retrofit suspend endpoints. Every one sends the same two headers and
 * wraps its payload in RespDataJavaBean. GET calls take query parameters, while POST calls take a
 * JSONObject body whose fields the caller builds. Unlike the order APIs, none sends a
 * common_params header, so the record list passes userId itself.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import com.zenvetia.dailystudy.usercenter.entity.BirthDayDivinationResultEntity
import com.zenvetia.dailystudy.usercenter.entity.DailyLuckDetailEntity
import com.zenvetia.dailystudy.usercenter.entity.DivinationRecordListEntity
import com.zenvetia.dailystudy.usercenter.entity.TodayLuckInfoEntity
import com.zenvetia.dailystudy.usercenter.entity.ZhouYiProductInfoEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Zhouyi tab's requests: today's luck, the member's birth data, bazi readings and their
 * records, the products they sell, the mini-program page to share and the WeChat pay order.
 */
interface ZhouYiApi {

    /**
     * Paged by pageNum and pageSize, with userId sent as a query parameter like the other two.
     */
    @GET("/joint/app/zhouyi/divination/recordList")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getDivinationRecordList(
        @Query("userId") userId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): RespDataJavaBean<DivinationRecordListEntity>

    @POST("/joint/app/zhouyi/luck/detail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getTodayLuckDetail(@Body body: JSONObject): RespDataJavaBean<DailyLuckDetailEntity>

    @POST("/joint/app/zhouyi/luck/today")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getTodayLuckInfo(@Body body: JSONObject): RespDataJavaBean<TodayLuckInfoEntity>

    @POST("/joint/app/zhouyi/member/save")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun saveMemberInfo(@Body body: JSONObject): RespDataJavaBean<Any>

    /**
     * Returns the same entity type as getBirthDayDivinationDetail, so a fresh reading and a stored
     * one share one result type.
     */
    @POST("/joint/app/zhouyi/divination/submit")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun submitDivination(@Body body: JSONObject): RespDataJavaBean<BirthDayDivinationResultEntity>

    /**
     * Looks up one stored reading by its id, sent as a query parameter.
     */
    @GET("/joint/app/zhouyi/divination/detail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getBirthDayDivinationDetail(@Query("id") id: Int): RespDataJavaBean<BirthDayDivinationResultEntity>

    /**
     * The naming and divination products take no parameters and share ZhouYiProductInfoEntity.
     */
    @GET("/joint/app/zhouyi/product/naming")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getNameProductInfo(): RespDataJavaBean<ZhouYiProductInfoEntity>

    @POST("/joint/app/api/page/pagePath")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getPagePath(@Body body: JSONObject): RespDataJavaBean<PagePathDataObject>

    @GET("/joint/app/zhouyi/product/divination")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getProductInfo(): RespDataJavaBean<ZhouYiProductInfoEntity>

    /**
     * The response payload is WxPayParams for the order that the body describes.
     */
    @POST("/joint/app/zhouyi/order/create")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun createPayOrder(@Body body: JSONObject): RespDataJavaBean<WxPayParams>
}
