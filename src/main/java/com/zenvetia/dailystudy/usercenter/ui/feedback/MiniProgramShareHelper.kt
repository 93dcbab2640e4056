package com.zenvetia.dailystudy.usercenter.ui.feedback

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The feedback endpoint of the feedback screen (the screen names this service so).
 */
interface MiniProgramShareHelper {
    @POST("/joint/social/feedback/submit")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    suspend fun submitFeedback(@Body body: JsonObject): RespDataJavaBean<Any>
}
