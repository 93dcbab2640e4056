package com.zenvetia.dailystudy.usercenter.ui.psychology

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sound and meditation courses: their kinds, a page of courses of a kind, and the lessons of a
 * course.
 */
interface MuseApi {
    @Headers("gateway:1", "Unsafe: True")
    @GET("/joint/social/muse/courseType")
    suspend fun courseType(@Query("type") type: String): RespDataJavaBean<List<VoiceCourseTypeEntity>>

    @Headers("gateway:1", "Unsafe: True")
    @GET("/joint/social/muse/courseList")
    suspend fun voiceMuseCourses(
        @Query("courseType") courseType: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): RespDataJavaBean<VoiceEntity>

    @Headers("gateway:1", "Unsafe: True")
    @GET("/joint/social/muse/courseDetails")
    suspend fun museDetails(@Query("courseId") courseId: Int): RespDataJavaBean<List<MuseDetailList>>
}

/** Records that the user listened to a lesson (courseId, courseDetailId). */
interface PlayRecordApi {
    @Headers("gateway:1", "Unsafe: True", "common_params: userId")
    @POST("/joint/social/muse/addPlayRecord")
    suspend fun addPlayRecord(@Body body: JSONObject): RespDataJavaBean<Any>
}
