/*
 * Requests the evaluation result for the given psyId, an optional familyMemberId and an orderId,
 * together with the cached user id.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultEntity

class EvaluationResultFetcher(private val psyId: Int, private val familyMemberId: Int?, private val orderId: String) {
    suspend fun fetch(): RespDataJavaBean<EvaluationResultEntity> {
        return try {
            val api = ApiClient.instance.createService(EvaluationService::class.java)
            api.getEvaluationResult(psyId, UserInfoCache.userIdCompat.get(), familyMemberId, orderId)
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception is printed and replaced by a local response with code 50000 and a
            // null value, so callers must check the response rather than catch.
            RespDataJavaBean(50000, "获取测评结果失败", null)
        }
    }
}
