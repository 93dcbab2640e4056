/*
 * Declares Retrofit suspend endpoints for the mall and for app configuration, each called from a
 * coroutine and returning a response bean whose type parameter is the expected payload. Every call
 * sends the gateway and Unsafe headers. The first two are GETs, getUserTypeIds posts with no body,
 * and the rest post a JSON body.
 */
package com.zenvetia.dailystudy

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 商城相关 API
 */
interface MallApi {

    @GET("/joint/app/api/classicalCourse/getAllSku")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getAllSkus(): RespDataJavaBean<JsonArray>

    /**
     * The brand id travels as the brandId query parameter, and the reply carries an Int.
     */
    @GET("/joint/api/productItem/queryExBrandId")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun queryBrandId(@Query("brandId") brandId: Int): RespDataJavaBean<Int>

    /**
     * This call also sets a JSON content type and a common_params header naming userId. It has no
     * body, so userId appears only as that header value.
     */
    @Headers(
        "gateway:1",
        "Unsafe: True",
        "Content-Type:application/json; charset=UTF-8",
        "common_params: userId"
    )
    @POST("/joint/itemOrder/getTypeByUserId")
    suspend fun getUserTypeIds(): RespDataJavaBean<List<Int>>

    @Headers("gateway:1", "Unsafe: True")
    @POST("/miniMall/api/external/user")
    suspend fun postExternalUser(
        @Body obj: JsonObject
    ): RespDataJsonObj

    @Headers("gateway:1", "Unsafe: True")
    @POST("/joint/adv/android/enabled")
    suspend fun checkAdvEnabled(
        @Body params: JsonObject
    ): RespDataJavaBean<JSONObject>


    @Headers("gateway:1", "Unsafe: True")
    @POST("/stApi/sartreApp/config/getBase")
    suspend fun getBaseConfig(
        @Body requestBody: JsonObject
    ): RespDataJavaBean<JsonObject>
}
