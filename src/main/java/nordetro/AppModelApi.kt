/*
 * Declares the Retrofit call that posts a JSON body to fetch the user's app mode, answered as
 * RespJsonObj.
 */
package nordetro

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespJsonObj
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppModelApi {
    @POST("login/userManage/getUserAppModel")
    @Headers("common_params: version_info")
    fun fetchUserAppModel(@Body params: JsonObject): Call<RespJsonObj>
}
