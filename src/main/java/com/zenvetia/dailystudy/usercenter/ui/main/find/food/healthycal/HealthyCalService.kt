package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The BMI/BMR calculator's requests: work out a member's values (and keep them when save is 1),
 * and the member's earlier results.
 */
interface HealthyCalService {
    @POST("/joint/social/health/bmi/calculate")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun calHealthy(@Body body: BMIData): RespDataJavaBean<BMIData>

    @POST("/joint/social/health/bmi/history")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun bmiHistory(@Body body: JsonObject): RespDataJavaBean<List<BMIData>>
}
