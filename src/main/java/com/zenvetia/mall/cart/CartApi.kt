package com.zenvetia.mall.cart

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.mall.entity.CartCheckStockEntity
import com.zenvetia.mall.entity.ShoppingCartGoodsEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The shopping cart's lines (ShoppingCartViewModel) and the stock check before an order (MallRepository).
 */
interface CartApi {

    /** Checks {list: [{productSkuId, buyCount}]} against the stock. */
    @POST("/miniMall/order_api/shoppingCar/checkStock")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun checkStock(@Header("brandId") brandId: Int, @Body body: JSONObject): RespDataJavaBean<CartCheckStockEntity>

    /** The cart of {userId, brandId}. */
    @POST("/miniMall/order_api/shoppingCar/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getCart(@Body body: JsonObject): RespDataJavaBean<ShoppingCartGoodsEntity>

    /** Changes a line's quantity by {id, num} (num +1 or -1). */
    @POST("/miniMall/order_api/shoppingCar/updateNum")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun updateQuantity(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /** Checks or unchecks lines: {ids: "1,2", status: CHECKED|UNCHECK}. */
    @POST("/miniMall/order_api/shoppingCar/check")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun check(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /** Removes lines: {ids: "1,2"}. */
    @POST("/miniMall/order_api/shoppingCar/remove")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun remove(@Body body: JsonObject): RespDataJavaBean<Boolean>
}
