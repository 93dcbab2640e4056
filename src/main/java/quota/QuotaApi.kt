/*
 * Declares three suspend POST calls, each sending a Gson JsonObject and reading a
 * RespDataJavaBean, with gateway and Unsafe headers added to every request. The paths start with a
 * slash, so Retrofit resolves them from the host root of the base URL rather than under its path.
 */
package quota

import com.google.gson.JsonObject
import com.zenvetia.bf.entity.BFUnpayWrapBean
import com.zenvetia.bf.entity.BFVideoProductRemainBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** Places bought of the room's goods and deposits, and the user's unpaid orders of a room. */
interface QuotaApi {
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/productDeposit/queryDepositQuota")
    suspend fun queryDepositQuota(@Body body: JsonObject): RespDataJavaBean<List<BFVideoProductRemainBean>>

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/productItem/queryOrderQuota")
    suspend fun queryOrderQuota(@Body body: JsonObject): RespDataJavaBean<List<BFVideoProductRemainBean>>

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/productOrder/queryUnpayOrder")
    suspend fun queryUnpayOrder(@Body body: JsonObject): RespDataJavaBean<BFUnpayWrapBean>
}
