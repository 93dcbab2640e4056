/*
 * Declares Retrofit suspend calls that look up sellable goods: SKU details by SKU ids, product
 * details by SPU ids, and a course goods list. Each is a POST with a JSON body and returns its
 * data wrapped in RespDataJavaBean.
 */
package app.bf

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.course.ui.video.fragvideo.entity.ProductSpuListEntity
import com.zenvetia.course.ui.video.fragvideo.entity.SkuEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The two id lookups send the brand id as a "brandId" header and differ only in path and result: a
 * list of SkuEntity versus one ProductSpuListEntity. The goods list sends no brand header.
 */
interface CourseGoodsApi {
    /**
     * 根据skuId获得对应sku信息
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/miniMall/order_api/product/detailBySkuIds")
    suspend fun getSkusBySkuIds(
        @Header("brandId") id: Int,
        @Body body: JSONObject
    ): RespDataJavaBean<List<SkuEntity>>

    /**
     * 根据spuId 获得商品信息
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/miniMall/order_api/product/detailBySpuIds")
    suspend fun getSpusBySpuIds(
        @Header("brandId") id: Int,
        @Body body: JSONObject
    ): RespDataJavaBean<ProductSpuListEntity>

    /**
     * 获得商品信息
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/productItem/list")
    suspend fun getCourseGoodsList(
        @Body body: JSONObject
    ): RespDataJavaBean<List<CourseGoodsEntity>>

}
