package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Saves the answers given so far to a questionnaire (isEnd: the last one, the result is made).
 */
interface EvaluationApi {
    @POST("/joint/social/evaluation/saveAnswer")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun saveAnswer(@Body body: JSONObject): RespDataJavaBean<Any>
}
