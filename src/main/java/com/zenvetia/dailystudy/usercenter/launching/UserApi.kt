package com.zenvetia.dailystudy.usercenter.launching

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataGsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.DailyUserInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The signed-in user's profile on the /userApi host; the server knows the user from the request
 * headers.
 */
interface UserApi {
    @POST("/userApi/api/bfUser/user/getUserInfo")
    suspend fun getUserInfo(): RespDataJavaBean<DailyUserInfo>

    /** Saves the profile fields the body holds (birthday, headImgUrl, gender, nikeName). */
    @POST("/userApi/api/bfUser/user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /** Binds the WeChat account of the body's code to the signed-in user. */
    @POST("/userApi/api/bfUser/user/bindWx")
    suspend fun bindWx(@Body body: JsonObject): RespDataGsonObj
}
