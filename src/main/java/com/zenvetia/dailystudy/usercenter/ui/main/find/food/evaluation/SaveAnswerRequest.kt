/*
 * Builds the JSON body for saving evaluation answers and posts it through
 * EvaluationApi.saveAnswer. Any exception thrown while building or sending is caught, printed and
 * returned as a RespDataJavaBeanError, so callers get a response object rather than a throw.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.OptionEntity

import org.json.JSONArray
import org.json.JSONObject

suspend fun saveAnswerRequest(
    item: EvaluationItemEntity,
    isEnd: Boolean,
    answerList: List<OptionEntity>
    ): RespDataJavaBean<Any> {
    try {
        val requestBody = JSONObject().apply {
            put("userId", UserInfoCache.userIdCompat.get())
            // A null id is sent as 0 and a null orderId as an empty string; neither field is left
            // out.
            put("psyId", item.id ?: 0)
            put("familyMemberId", item.selectMemberId)
            put("orderNo", item.orderId?: "")
            put("isEnd", isEnd)

            // Each answer becomes one object that repeats the evaluation id as psyId; an empty
            // answerList sends an empty list.
            val jsonArray = JSONArray()
            answerList.forEach { entity ->
                val obj = JSONObject()
                obj.put("optionKey", entity.optionKey)
                obj.put("psyId", item.id ?: 0)
                obj.put("id", entity.id)
                obj.put("questionId", entity.questionId)
                jsonArray.put(obj)
            }
            put("list", jsonArray)
        }
        return RetrofitClient.createService(EvaluationApi::class.java).saveAnswer(requestBody)
    } catch (e: Exception) {
        e.printStackTrace()
        return RespDataJavaBeanError("保存答案失败")
    }

}
