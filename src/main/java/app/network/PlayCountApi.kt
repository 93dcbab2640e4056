/*
 * Declares one GET that adds a replay play count for the id sent as the id query parameter. It
 * returns a String wrapped in RespDataJavaBean.
 */
package app.network

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PlayCountApi {

    /**
     * 回放计数
     */
    @GET("/stApi/sartreApp/study/addPlayCount")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun addPlayCount(@Query("id") id: Int): RespDataJavaBean<String>
}
