/*
 * Declares the Retrofit service for the points feature: the points home summary and recent detail,
 * the sign-in list and signing in, the gift list, the remaining draw count, a single lottery draw,
 * claiming points, and a page-path lookup. Every method is a suspend call, so it must run inside a
 * coroutine, and each result arrives wrapped in RespDataJavaBean typed by its payload. All nine
 * endpoints send the same two fixed headers, gateway:1 and Unsafe: True, so a change to either
 * must be repeated on each method.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.dailystudy.usercenter.entity.IntegralEntity
import com.zenvetia.dailystudy.usercenter.entity.IntegralLatestEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeCountEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeResultEntity
import com.zenvetia.dailystudy.usercenter.entity.SignInInfoEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries.
 */
interface IntegralApi {

    /**
     * The body is a raw org.json JSONObject, so the request fields are whatever keys the caller
     * puts in it; receiveReward takes its body the same way.
     */
    @Headers("gateway:1","Unsafe: True")
    @POST("/joint/app/skipUrl/getPagePath")
    suspend fun getPagePath(@Body body: JSONObject): RespDataJavaBean<PagePathDataObject>

    /**
     *  获取积分首页
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/integral/getHomeInfo")
    suspend fun getHomeInfo(): RespDataJavaBean<IntegralEntity>;

    /**
     *  获取最近积分明细
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/integral/getLatestDetail")
    suspend fun getLatestDetail(): RespDataJavaBean<IntegralLatestEntity>;

    /**
     *  获取签到信息
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/sign/getSignList")
    suspend fun getSignList(): RespDataJavaBean<SignInInfoEntity>

    /**
     *  用户签到
     */
    @Headers("gateway:1","Unsafe: True")
    @POST("/joint/sign/signIn")
    suspend fun signIn(): RespDataJavaBean<String>

    /**
     *  获取奖品信息
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/gift/getGiftList")
    suspend fun getGiftList(): RespDataJavaBean<List<PrizeEntity>>

    /**
     *  获取抽奖次数
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/gift/getLotteryDrawTimes")
    suspend fun getLotteryDrawTimes(): RespDataJavaBean<PrizeCountEntity>

    /**
     *  抽奖
     *
     *  @param isFree 是否免费抽奖
     */
    @Headers("gateway:1","Unsafe: True")
    @GET("/joint/gift/luckDraw")
    suspend fun luckDraw(@Query("isFree") isFree: Int): RespDataJavaBean<PrizeResultEntity>

    /**
     *  领取积分
     */
    @Headers("gateway:1","Unsafe: True")
    @POST("/joint/integral/receive")
    suspend fun receiveReward(@Body body: JSONObject): RespDataJavaBean<String>
}
