package app.network

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodEntity
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FoodApi {
    /**
     * Sends common_header:mail_brandId instead of common_params, and takes a Gson JsonObject
     * rather than an org.json one.
     */
    @POST("/joint/social/dietitian/food/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getFoodList(@Body body: JsonObject): RespDataJavaBean<FoodEntity>
}
