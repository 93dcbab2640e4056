/*
 * Fetches the question list for psyId, a family member, an order and a SKU, along with the cached
 * user id.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionListEntity

class QuestionListFetcher(private val psyId: Int, private val familyMemberId: Int, private val orderId: String, private val skuId: Int) {
    suspend fun fetch(): RespDataJavaBean<EvaluationQuestionListEntity> {
        return try {
            val api = ApiClient.instance.createService(EvaluationService::class.java)
            // familyMemberId is required here, whereas EvaluationResultFetcher accepts it as null.
            api.getQuestionList(psyId, UserInfoCache.userIdCompat.get(), familyMemberId, orderId, skuId)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception becomes a code-50000 response with a null value.
            RespDataJavaBean(50000, "获取试卷信息失败", null)
        }
    }
}
