/*
 * Retrofit suspend calls for the mall user's delivery addresses. Every call sends the mall brand
 * id as a "brandId" header. The list call passes the user and brand as query parameters, while
 * save, modify and delete send a JSONObject body that the caller builds.
 */
package com.zenvetia.mall.address

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.mall.entity.AddressListEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The mall user's delivery addresses (AddressViewModel). Save, modify and delete answer code 20000
 * on success.
 */
interface AddressApi {

    /**
     * The brand id travels twice, once as the header and once as a query parameter. Each
     * AddressListEntity in the answer marks the default address with isDefault 1.
     */
    @GET("/miniMall/api/address/list")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getAddressList(
        @Header("brandId") mallBrandId: Int,
        @Query("userId") userId: Int,
        @Query("brandId") brandId: Int
    ): RespDataJavaBean<List<AddressListEntity>>

    /**
     * Save, modify and delete all return RespDataJavaBean<Any>, so the caller judges them by the
     * response code alone.
     */
    @POST("/miniMall/api/address/save")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun saveAddress(@Header("brandId") mallBrandId: Int, @Body param: JSONObject): RespDataJavaBean<Any>

    @POST("/miniMall/api/address/modify")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun modifyAddress(@Header("brandId") mallBrandId: Int, @Body param: JSONObject): RespDataJavaBean<Any>

    @POST("/miniMall/api/address/delete")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun deleteAddress(@Header("brandId") mallBrandId: Int, @Body param: JSONObject): RespDataJavaBean<Any>
}
