/*
 * Declares the product order calls: creating an order, reading price details and querying paid
 * order info. Each is a POST with a JSON body and a common_params header with userId.
 */
package app.network

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.dailystudy.usercenter.entity.CourseDetailEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * queryPaidInfo returns the untyped RespDataJsonObj rather than a typed RespDataJavaBean entity.
 * createOrder shares its path with DepositOrderApi.createOrder but takes an org.json JSONObject
 * body.
 */
interface ProductOrderApi{
    /**
     * 创建订单
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/productItem/createOrder")
    suspend fun createOrder(
        @Body body: JSONObject,
    ): RespDataJavaBean<CreateOrderEntity>


    /**
     * 价格信息
     */
    @Headers("gateway: 1", "Unsafe: True","common_params: userId")
    @POST("/joint/app/api/productItem/detail")
    suspend fun getProductDetail(
        @Body body: JSONObject
    ): RespDataJavaBean<CourseDetailEntity>

    /**
     * 查询订单信息
     */
    @Headers("gateway: 1", "Unsafe: True","common_params: userId")
    @POST("/joint/app/api/productOrder/queryPaidInfo")
    suspend fun queryPaidInfo(
        @Body body: JSONObject
    ): RespDataJsonObj
}
