package com.zenvetia.mall.home.mall

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.mall.home.mall.bean.MallHomeProdBean
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean
import com.zenvetia.mall.home.mall.bean.MallSpuWarpper
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * The mall home tab's lists (HomeMallOptViewModel).
 */
interface MallApi {

    /** Recommended (hot) products. */
    @GET("/miniMall/api/mallHome/hotList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun hotList(): RespDataJavaBean<List<MallHomeProdBean>>

    /** The categories shown as tabs, each with its products. */
    @GET("/miniMall/api/mallHome/skuCategoryList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun skuCategoryList(): RespDataJavaBean<MallSpuWarpper>

    /** The categories shown as rows, each with its products. */
    @GET("/miniMall/api/mallHome/spuCategoryList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun spuCategoryList(): RespDataJavaBean<MallSpuWarpper>

    /** Weekend offers. */
    @GET("/miniMall/api/mallHome/weekendList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun weekendList(): RespDataJavaBean<List<MallHomeSpuBean>>
}
