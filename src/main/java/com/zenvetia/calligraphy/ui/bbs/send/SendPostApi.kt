/*
 * Declares the Retrofit endpoints used when sending a post: listing categories for a set of skus,
 * uploading a picture to one of three hosts, submitting the task, and sending copy-image and
 * frame-effect logs. Every method is a suspend function, so it must be called from a coroutine.
 * Callers build the Gson JsonObject, RequestBody or SendPostReq body themselves and get back a
 * RespDataJavaBean or RespJavaBean wrapper.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.BfUploadImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostReq
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendTaskResp
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.UploadImageBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SendPostApi {

    @Headers("gateway: 1",
            "Unsafe: True",
            "common_params:painting")
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * dropping any path segment the base URL carries.
     */
    @POST("/joint/social/task/selectTypeListBySku")
    suspend fun selectTypeListBySku(@Body body: JsonObject): RespDataJavaBean<List<SkuBean>>

    @Headers("Unsafe: True")
    @POST("base/uploadPicture")
    suspend fun uploadPicture(@Body body: RequestBody): RespJavaBean<List<UploadImageBean>>

    /**
     * An absolute URL overrides the Retrofit base URL, so this upload always goes to this host
     * whatever base the service was built with.
     */
    @Headers("Unsafe: True")
    @POST("https://files.example/api/sp/uploadPic")
    suspend fun uploadFileServerPicture(@Body body: RequestBody): RespDataJavaBean<BfUploadImageBean>

    @Headers("Unsafe: True")
    @POST("https://social.example/community/base/uploadPicture")
    suspend fun uploadSocialPicture(@Body body: RequestBody): RespJavaBean<List<UploadImageBean>>

    @Headers("gateway: 1",
            "Unsafe: True",
            "common_params:painting")
    @POST("/joint/social/task/taskSubmit")
    suspend fun submitTask(@Body body: SendPostReq): RespDataJavaBean<SendTaskResp>

    @Headers("gateway:1",
            "Unsafe: True",
            "common_params:brandId")
    @POST("/miniMallFreeStudy/painting/uploadCopyImage")
    suspend fun uploadCopyImage(@Body body: JsonObject): RespDataJavaBean<Any>

    @Headers("gateway:1",
            "Unsafe: True",
            "common_params:brandId")
    @POST("/miniMallFreeStudy/frame/effects/log")
    suspend fun submitEffectsLog(@Body body: JsonObject): RespDataJavaBean<Any>
}
