/*
 * Retrofit suspend declarations for the mall's gateway endpoints. Each call suspends until its
 * answer arrives. Most calls wrap their payload in RespDataJavaBean, but addCart returns a raw
 * JSONObject that the caller has to read itself. Request bodies are Gson trees that the caller
 * builds, and the only call without a body is the category tree.
 */
package com.zenvetia.mall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.mall.dialog.SpecsDetailEntity
import com.zenvetia.mall.entity.ShoppingCartGoodsEntity
import com.zenvetia.mall.home.GoodListResponseDataObject
import com.zenvetia.mall.home.MallCategoryResponseDataObject
import com.zenvetia.mall.product.CouponListResultObject
import com.zenvetia.mall.product.ProductDetailDataObject
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The mall's products, categories, coupons and cart count (MallRepository).
 */
interface MallApi {

    /** Adds the cart lines of the array (brandId, userId, productId = SKU id, productNum, ...). */
    @POST("/miniMall/order_api/shoppingCar/addShop")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun addCart(@Body body: JsonArray): JSONObject

    /**
     * Returns the coupons as a CouponListResultObject, and the caller supplies the whole request
     * body as a JsonObject.
     */
    @POST("/miniMall/api/coupon/productCouponList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getCouponList(@Body body: JsonObject): RespDataJavaBean<CouponListResultObject>

    /**
     * Returns one page of a category's products, with paging fields such as pageNum, pages and
     * hasNextPage, so the caller can tell whether another page exists.
     */
    @POST("/miniMall/api/product/listByCategory")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getGoodsByCategory(@Body body: JsonObject): RespDataJavaBean<GoodListResponseDataObject>

    /**
     * The returned ProductDetailDataObject carries otherAttrsList, which is the list that
     * GoodServiceInfoDialog shows.
     */
    @POST("/miniMall/api/product/detail")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getProductDetail(@Body body: JsonObject): RespDataJavaBean<ProductDetailDataObject>

    /**
     * Returns a SpecsDetailEntity whose skuList holds SpecsDetailListBean entries, one per SKU,
     * with its prices and stock.
     */
    @POST("/miniMall/api/product/specs")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getProductSpecs(@Body body: JsonObject): RespDataJavaBean<SpecsDetailEntity>

    /** The cart of userId in brandId; MallRepository sums its lines' productNum. */
    @POST("/miniMall/order_api/shoppingCar/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getShoppingCartCount(@Body body: JsonObject): RespDataJavaBean<ShoppingCartGoodsEntity>

    /**
     * A GET with no parameters that returns the whole tree in one answer: first-level categories,
     * each with its own second-level list.
     */
    @GET("/miniMall/api/category/tree")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getTreeCategoryList(): RespDataJavaBean<MallCategoryResponseDataObject>

    /**
     * The payload is typed Any, so callers can rely only on the answer's status.
     */
    @POST("/miniMall/api/coupon/receive")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun receiveCoupon(@Body body: JsonObject): RespDataJavaBean<Any>
}
