/*
 * Declares two POST calls on the channel finance endpoints. Both send a JSON body and a
 * common_params header with userId.
 */
package app.network

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.DailyFinanceEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FinanceApi {

    /**
     * findFinance returns the record as DailyFinanceEntity. addFinanceView declares no return
     * type, so the suspend call yields Unit and discards the response body.
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/channel/finance/find")
    suspend fun findFinance(
        @Body body: JSONObject,
    ): RespDataJavaBean<DailyFinanceEntity>


    /**
     * 增添浏览量
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/channel/finance/addView")
    suspend fun addFinanceView(
        @Body body: JSONObject,
    )
}
