/*
 * Declares one Retrofit suspend call that posts a JSON body to the about-detail endpoint and
 * returns a bean carrying a string.
 */
package com.zenvetia.dailystudy

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AboutApi {
    @POST("/stApi/sartreApp/about/detail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getAboutDetail(
        @Body requestBody: JsonObject
    ): RespDataJavaBean<String>
}
