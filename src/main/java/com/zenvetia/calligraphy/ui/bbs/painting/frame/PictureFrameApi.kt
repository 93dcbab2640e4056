package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareTrailClassBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The picture maker's requests: the frames and scenes a picture can be put in (a page at a time),
 * and where the finished picture can be handed in as homework.
 */
interface PictureFrameApi {

    @GET("/miniMallFreeStudy/frame/frameList")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getFrames(
        @Query("brandId") brandId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): RespDataJavaBean<PictureFrameEntity>

    @GET("/miniMallFreeStudy/frame/sceneList")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun getScenes(
        @Query("brandId") brandId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): RespDataJavaBean<PictureFrameEntity>

    /** The lessons of the user's courses that take homework (body: userId, skuId). */
    @POST("/joint/social/task/shareCourseList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun getCourseList(@Body body: JsonObject): RespDataJavaBean<List<ShareCourseInfoBean>>

    /** The user's trial classes. */
    @GET("/joint/social/task/trailClassList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun getTrailClassList(): RespDataJavaBean<List<ShareTrailClassBean>>
}
