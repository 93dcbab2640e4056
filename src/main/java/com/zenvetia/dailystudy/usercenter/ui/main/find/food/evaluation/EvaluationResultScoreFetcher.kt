/*
 * Fetches the score-range list for one psyId. Unlike the other fetchers shown here, it sends no
 * user id.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as ApiClient
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultScoreEntity

class EvaluationResultScoreFetcher(private val psyId: Int) {
    suspend fun fetch(): RespDataJavaBean<List<EvaluationResultScoreEntity>> {
        return try {
            val api = ApiClient.instance.createService(EvaluationService::class.java)
            api.getEvaluationResultScoreRange(psyId)
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception, the stack trace is printed and a code-50000 response with a null
            // value is returned.
            RespDataJavaBean(50000, "获取测评结果分数信息失败", null)
        }
    }
}
