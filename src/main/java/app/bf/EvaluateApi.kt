/*
 * Declares the teacher-evaluation calls: saving an evaluation, loading templates, asking whether a
 * course was already evaluated, and reading a configured evaluation time. The time call's key
 * defaults to liveEvaluateTime.
 */
package app.bf

import com.google.gson.JsonObject
import com.zenvetia.bf.entity.BfEvaluateTeacherEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface EvaluateApi {

    /**
     * Only the save call adds the common_params header with painting. The server returns an Int.
     */
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    @POST("/joint/liveEvaluate/save")
    suspend fun saveEvaluate(@Body body: JsonObject): RespDataJavaBean<Int>

    /**
     * The template list takes no parameters and returns BfEvaluateTeacherEntity items.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/liveEvaluate/templateList")
    suspend fun getTemplateList(): RespDataJavaBean<List<BfEvaluateTeacherEntity>>

    /**
     * 课程是否评价过
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/liveEvaluate/isEvaluate")
    suspend fun isEvaluate(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * 获取评论的时长
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/config/getByKey")
    suspend fun getEvaluatePopTime(@Query("key") key: String = "liveEvaluateTime"): RespDataJavaBean<Int>

}
