/*
 * Retrofit GET for one page of the user's credit records; the answer is a CreditDetailEntity.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/** The user's credit records, a page at a time. */
interface CreditApiService {
    /**
     * Paging goes in the query string as pageNum and pageSize, and no common_params header is
     * sent.
     */
    @Headers("gateway:1", "Unsafe: True")
    @GET("/joint/integral/getDetailList")
    suspend fun getCreditDetails(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): RespDataJavaBean<CreditDetailEntity>
}
