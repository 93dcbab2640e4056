package com.zenvetia.dailystudy.usercenter.ui.main.fund

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The fund page's service (FundViewModel creates it under this name): the fund list of the
 * user's brand and the user's teacher.
 */
interface MiniProgramShareHelper {

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/channel/fund/list")
    suspend fun getFundData(@Body body: JsonObject): RespDataJavaBean<FundEntity>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/channel/fund/teacher")
    suspend fun getTeacherInfo(@Body body: JsonObject): RespDataJavaBean<TeacherInfo>
}
