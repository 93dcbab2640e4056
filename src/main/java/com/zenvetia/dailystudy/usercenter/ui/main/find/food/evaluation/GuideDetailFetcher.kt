/*
 * Fetches the guide-page detail for the given id and questionType, passing the cached user id read
 * at call time.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationGuideEntity

class GuideDetailFetcher(private val id: Int, private val questionType: Int) {
    suspend fun fetch(): RespDataJavaBean<EvaluationGuideEntity> {
        return try {
            val api = ApiClient.instance.createService(EvaluationService::class.java)
            api.getGuideDetail(id, UserInfoCache.userIdCompat.get(), questionType)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures print their stack trace and yield code 50000 with a null value instead of
            // throwing.
            RespDataJavaBean(50000, "查询引导页详情失败", null)
        }
    }
}
