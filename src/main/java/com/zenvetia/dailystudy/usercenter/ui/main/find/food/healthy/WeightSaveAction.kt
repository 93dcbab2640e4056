/*
 * Saves a weight record. It receives the picked weight text and a time-range string, and stores
 * the parsed weight on the activity. It then builds JSON with the member, record time, weight in
 * kg, time range and user id, and passes it to weightSave with a WeightSaveCallback.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.google.gson.JsonObject
import app.storage.UserInfoCache

internal class WeightSaveAction(private val activity: HealthyRecordActivity) :
    Function2<String, String, Unit> {

    override fun invoke(text: String, desc: String) = saveWeightRecord(text, desc)
    fun saveWeightRecord(text: String, desc: String) {
        // Non-numeric text makes toFloat throw before any request is built.
        activity.weightValue = text.toFloat()
        val params = JsonObject().run {
            addProperty("memberId", activity.memberId)
            addProperty("recordTime", activity.recordTime)
            addProperty("weight", activity.weightValue)
            addProperty("unit", "kg")
            addProperty("timeRange", desc)
            addProperty("userId", UserInfoCache.userIdCompat.get())
            this
        }
        activity.viewModel.weightSave(params, WeightSaveCallback(activity))
    }
}
