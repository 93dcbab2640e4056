package com.zenvetia.dailystudy.usercenter.launching

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.DailyUserInfo
import retrofit2.http.POST

/**
 * The signed-in user's profile on the /userApi host; the server knows the user from the request
 * headers.
 */
interface UserApi {
    @POST("/userApi/api/bfUser/user/getUserInfo")
    suspend fun getUserInfo(): RespDataJavaBean<DailyUserInfo>
}
