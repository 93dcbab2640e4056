/*
 * Declares the calls that read and create deposit and product orders. All four are POSTs that take
 * a Gson JsonObject body built by the caller and return a typed entity wrapped in
 * RespDataJavaBean.
 */
package app.bf

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.course.ui.video.fragvideo.entity.CreateDepositEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.course.ui.video.fragvideo.entity.QueryDepositEntity
import com.zenvetia.course.ui.video.fragvideo.entity.QueryOrderEntity
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The two detail calls only read existing records. The sample in the first doc shows the deposit
 * fields the server returns, such as id, itemNo, orderType, spuCode, price and status.
 */
interface DepositOrderApi {

    /**
     * 查询订金订单
     * {
     *     "id": "46ce30c471373af8ad4a4697bf7ffc66",
     *     "createTime": 1653291486000,
     *     "itemNo": "1",
     *     "orderType": 3,
     *     "name": "123456",
     *     "spuCode": "434343",
     *     "price": 5.00,
     *     "status": 4
     * }
     */
    @Headers("gateway:1", "Unsafe: True")
    @POST("/joint/app/api/productDeposit/detail")
    suspend fun getDepositDetail(@Body body: JsonObject): RespDataJavaBean<QueryDepositEntity>

    /***
     * 查询order订单
     */
    @Headers("gateway:1", "Unsafe: True")
    @POST("/joint/app/api/productOrder/detail")
    suspend fun getOrderDetail(@Body body: JsonObject): RespDataJavaBean<QueryOrderEntity>

    /**
     * createOrder posts to the same productItem/createOrder path as ProductOrderApi.createOrder,
     * but with a Gson JsonObject body and without the common_params header.
     */
    @Headers("gateway:1", "Unsafe: True")
    @POST("/joint/app/api/productItem/createOrder")
    suspend fun createOrder(
            @Body body: JsonObject,
    ): RespDataJavaBean<CreateOrderEntity>

    /**
     * createDeposit follows createOrder's pattern on the createDeposit path and returns the new
     * deposit as CreateDepositEntity.
     */
    @Headers("gateway:1", "Unsafe: True")
    @POST("/joint/app/api/productItem/createDeposit")
    suspend fun createDeposit(
            @Body body: JsonObject,
    ): RespDataJavaBean<CreateDepositEntity>

}
