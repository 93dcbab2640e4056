/*
 * Recomputes eaten kcal from the given food list, shows it on tvFoodKcal and sends an update
 * request for the record. When the request reports back, TotalUpdateCallback passes that same kcal
 * to the energy summary.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.storage.UserInfoCache

internal class SaveRecordHandler(private val activity: HealthyRecordActivity) : (List<FoodListEntity>, Int) -> Unit {

    private fun saveRecord(
        dataAdapter: List<FoodListEntity>,
        position: Int
    ) {
        val mList = dataAdapter.filter { item ->
            item.id?.let {
                return@filter true
            }?: kotlin.run {
                return@filter false
            }
        }
        // Only rows with a non-null id count; each adds calory times weight/100, truncated, so
        // calory 80 with weight 250 adds 200.
        var  recordKcal = mList.sumOf {
            (it.valueList?.calory?.times(it.weight / 100.0F))!!.toInt()
        }

        activity.binding.tvFoodKcal.text = recordKcal.toString()

        val jsonObject = JsonObject().apply {
            addProperty("id", position)
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("memberId", activity.getMemberId())
            addProperty("recordTime", activity.getRecordTime())
        }
        activity.getViewModel().updateRecord(jsonObject, TotalUpdateCallback(activity, recordKcal))
    }

    override fun invoke(p1: List<FoodListEntity>, p2: Int) {
        saveRecord(p1, p2)
    }

}
