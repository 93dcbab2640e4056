/*
 * Wraps the mall backend calls as suspend functions that build a request body from their arguments
 * and from values read from AppCache, UserInfoCache and AppConfig, call the matching Retrofit
 * interface from ApiProvider on a background dispatcher, and hand back a response bean. Each
 * method catches any exception thrown by the call and returns an error bean with a fixed message
 * instead of rethrowing, so callers check the returned result rather than wrapping calls in
 * try/catch. The class holds no mutable state, and the cached user and brand ids are read at the
 * moment each call is made.
 */
package com.zenvetia.mall

import app.storage.AppCache
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.mall.cart.CartApi
import com.zenvetia.mall.dialog.SpecsDetailEntity
import com.zenvetia.mall.entity.CartCheckStockEntity
import com.zenvetia.mall.home.GoodListResponseDataObject
import com.zenvetia.mall.home.MallCategoryResponseDataObject
import com.zenvetia.mall.product.CouponListResultObject
import com.zenvetia.mall.product.ProductDetailDataObject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor means only the companion's instance exists. Its context defaults to
 * Dispatchers.IO. Several methods pass Dispatchers.IO directly instead of context, so a different
 * context given here would reach only the methods that use context.
 */
class MallRepository private constructor(private val context: CoroutineContext = Dispatchers.IO) {

    companion object {
        /**
         * Created eagerly when the companion is initialised, so every caller shares this one
         * repository.
         */
        private val Instance = MallRepository()
        fun getInstance() = Instance
    }

    suspend fun addCart(
        productSkuId: Int,
        productNum: Int,
        secChannelCode: String
    ): RespBase<Boolean> =
        withContext(context) {
            // The request body is an array of cart items, even though only one product is added
            // per call.
            val jsonArray = JsonArray()
            val item = JsonObject().apply {
                addProperty("brandId", AppCache.apiMallBrandId.value)
                addProperty("userId", UserInfoCache.mallUserId.value)
                addProperty("productId", productSkuId)
                addProperty("productNum", productNum)
                addProperty("channelAppId", AppConfig.getChannelAppId())
                addProperty("secChannelCode", secChannelCode)
            }
            // The payload is built before the try block, so an exception while reading the cached
            // ids or the channel app id is not turned into the error bean.
            jsonArray.add(item)
            try {
                // If the response is not a JSONObject, the call throws, and the catch below turns
                // that into the generic network error.
                val json = ApiProvider.getApi(MallApi::class.java).addCart(jsonArray)
                // The message comes from msgDetail, and data is read as a boolean, so a missing or
                // non-boolean data field yields false.
                return@withContext RespDataJavaBean(
                    json.optInt("code"),
                    json.optString("msgDetail"),
                    json.optBoolean("data")
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    /**
     * Returns RespDataJavaBean rather than RespBase, so on success the API's bean is passed
     * through unchanged.
     */
    suspend fun checkStock(
        productSkuId: Int,
        productNum: Int,
    ): RespDataJavaBean<CartCheckStockEntity> =
        withContext(Dispatchers.IO) {
            try {
                val reqJson = JSONObject()
                val jsonArray = JSONArray()
                val item = JSONObject().apply {
                    put("productSkuId", productSkuId)
                    put("buyCount", productNum)
                }
                jsonArray.put(item)
                // Sends a body shaped like {"list":[{"productSkuId":7,"buyCount":2}]}, while the
                // brand id travels as a separate argument to checkStock.
                reqJson.put("list", jsonArray)
                ApiProvider.getApi(CartApi::class.java).checkStock(
                    AppCache.apiMallBrandId.value,
                    reqJson
                )
            } catch (e: Exception) {
                // This catch neither prints the stack trace nor uses the shared network error
                // message, so failures here leave no log output.
                RespDataJavaBeanError("校验库存接口failed")
            }
        }

    suspend fun getCouponList(
        productSpuId: Int
    ): RespBase<CouponListResultObject> =
        withContext(Dispatchers.IO) {
            val jsonObject =
                JsonObject().also {
                    it.addProperty("userId", UserInfoCache.mallUserId.value)
                    it.addProperty("productSpuId", productSpuId)
                }
            try {
                // The API result is returned as-is, with its own code, message and value.
                ApiProvider.getApi(MallApi::class.java).getCouponList(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun getGoodsByCategory(
        secondCategoryId: Int
    ): RespBase<GoodListResponseDataObject> =
        withContext(context) {
            val jsonObject = JsonObject().also {
                it.addProperty("secondCategoryId", secondCategoryId)
                it.addProperty("appId", AppConfig.getAppId())
                // No page index is sent and the page size is fixed at 100, so at most one page is
                // requested.
                it.addProperty("pageSize", 100)
            }
            try {
                val respDataJavaBean = ApiProvider.getApi(MallApi::class.java)
                    .getGoodsByCategory(jsonObject)
                // Rebuilds the bean from code, msg and value.
                return@withContext RespDataJavaBean(
                    respDataJavaBean.code,
                    respDataJavaBean.msg,
                    respDataJavaBean.value
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun getProductDetail(
        productSpuId: Int
    ): RespBase<ProductDetailDataObject> =
        withContext(context) {
            val jsonObject = JsonObject().also {
                it.addProperty("productSpuId", productSpuId)
                it.addProperty("appId", AppConfig.getAppId())
            }
            try {
                val respDataJavaBean = ApiProvider.getApi(MallApi::class.java)
                    .getProductDetail(jsonObject)
                // The server message is dropped and replaced with an empty string, so callers
                // cannot show it.
                return@withContext RespDataJavaBean(respDataJavaBean.code, "", respDataJavaBean.value)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun getProductSpecs(
        productSpuId: Int,
    ): RespBase<SpecsDetailEntity> =
        withContext(context) {
            val jsonObject = JsonObject().also {
                it.addProperty("productSpuId", productSpuId)
                it.addProperty("appId", AppConfig.getAppId())
            }
            try {
                val respDataJavaBean = ApiProvider.getApi(MallApi::class.java)
                    .getProductSpecs(jsonObject)
                return@withContext RespDataJavaBean(respDataJavaBean.code, "", respDataJavaBean.value)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun getShoppingCartCount(): RespBase<Int?> =
        withContext(context) {
            val jsonObject = JsonObject().also {
                it.addProperty("userId", UserInfoCache.mallUserId.value)
                it.addProperty("brandId", AppCache.apiMallBrandId.value)
            }
            try {
                val bean = ApiProvider.getApi(MallApi::class.java)
                    .getShoppingCartCount(jsonObject)
                // Count stays null only when the call succeeds but there is no productList. A
                // failed call gives 0, and otherwise count is the sum of productNum. For example,
                // items with productNum 2 and 3 give 5, and an empty list gives 0.
                var count: Int? = null
                if (bean.isSuccess) {
                    bean.value?.productList?.let {
                        count = 0
                        for (item in it) {
                            count = (count ?: 0) + item.productNum
                        }
                    }
                } else {
                    // On failure the count is 0, but the response code is still passed on, so
                    // callers can tell a failure apart from an empty cart.
                    count = 0
                }
                return@withContext RespDataJavaBean(bean.code, "", count)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun getTreeCategoryList(): RespBase<MallCategoryResponseDataObject> =
        withContext(context) {
            try {
                // Takes no request body, so the category tree does not depend on the user or the
                // brand.
                val bean = ApiProvider.getApi(MallApi::class.java).getTreeCategoryList()
                return@withContext RespDataJavaBean(
                    bean.code,
                    bean.msg,
                    bean.value
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

    suspend fun receiveCoupon(
        couponId: Int
    ): RespBase<Any> =
        withContext(Dispatchers.IO) {
            val jsonObject = JsonObject().also {
                it.addProperty("userId", UserInfoCache.mallUserId.value)
                it.addProperty("couponId", couponId)
            }
            try {
                val respDataJavaBean = ApiProvider.getApi(MallApi::class.java)
                    .receiveCoupon(jsonObject)
                // The API bean is returned directly, keeping the server's code and message.
                return@withContext respDataJavaBean
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext RespJavaBeanError("网络请求异常")
            }
        }

}
