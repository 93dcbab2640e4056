package com.zenvetia.calligraphy.ui.bbs.mine

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.PageWrapper
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The follow lists of the signed-in user: body "type" ATTENTION (whom I follow) or FANS, with
 * page and pageSize.
 */
interface AttentionApi {

    @Headers("gateway: 1", "Unsafe: True", "common_params:userId")
    @POST("/joint/social/interactive/attentionList")
    suspend fun getAttentionList(@Body body: JsonObject): RespDataJavaBean<PageWrapper<List<AttentionBean>>>
}
