/*
 * Declares two Retrofit suspend endpoints for tool services, both returning a RespDataJavaBean
 * wrapper and sending the same three headers: a GET that loads the tool models for a user, and a
 * POST that saves a user's tool update.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ToolServiceApi {

    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    @GET("/stApi/sartreApp/community/tool/selectAllToolMolde")
    suspend fun allToolModel(@Query("userId") userId: Int = UserInfoCache.userIdCompat.get()):
            RespDataJavaBean<List<ToolServiceEntity>?>

    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    @POST("/stApi/sartreApp/community/tool/saveToolUpdate")
    suspend fun saveToolUpdate(
        @Body body: JsonObject
    ): RespDataJavaBean<Boolean>
}
