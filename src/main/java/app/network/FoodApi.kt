package app.network

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.FoodCategoryEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import org.json.JSONObject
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

    /** The food categories of the calorie library. */
    @POST("/joint/social/dietitian/food/categoryList")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getFoodCategoryList(): RespDataJavaBean<List<FoodCategoryEntity>>

    /** The foods shown on the calorie library's first page. */
    @POST("/joint/social/dietitian/food/defaultList")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getDefaultFoodList(): RespDataJavaBean<List<FoodListEntity>>

    /** One food with all its nutrients; body {"foodId"}. */
    @POST("/joint/social/dietitian/food/detail")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getFoodDetail(@Body body: JSONObject): RespDataJavaBean<FoodListEntity>

    /** One recommended food (a dish with its cooking materials); body {"foodId"}. */
    @POST("/joint/social/dietitian/recommend/foodDetail")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getRecommendFoodDetail(@Body body: JSONObject): RespDataJavaBean<FoodListEntity>
}
