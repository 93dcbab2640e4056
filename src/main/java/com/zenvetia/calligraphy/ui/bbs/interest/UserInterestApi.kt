package com.zenvetia.calligraphy.ui.bbs.interest

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user's interest tags: the offered skus with the user's choice, and saving a new choice.
 */
interface UserInterestApi {
    @POST("/joint/social/interest/getUserInterest")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun getUserInterest(): RespDataJavaBean<UserInterestBean>

    @POST("/joint/social/interest/submitUserInterest")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun submitUserInterest(@Body body: JsonObject): RespDataJavaBean<Boolean>
}
