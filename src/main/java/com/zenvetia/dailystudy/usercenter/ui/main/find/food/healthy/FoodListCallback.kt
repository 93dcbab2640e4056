/*
 * Totals the calories of a food list, shows the total on the activity, and sends a request built
 * from the record id, user, member and record time to the view model's sportsDelete, with a
 * SportTotalCallback that carries the total. The food list section is hidden when the list is
 * empty.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.view.View
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.storage.UserInfoCache

internal class FoodListCallback(private val activity: HealthyRecordActivity) :
    Function2<List<FoodListEntity>, Int, Unit> {

    override fun invoke(foodList: List<FoodListEntity>, recordId: Int) = onFoodListChanged(foodList, recordId)

    fun onFoodListChanged(
        foodList: List<FoodListEntity>,
        recordId: Int
    ) {
        var totalCalory = 0
        // Each item adds calory × weight/60, truncated per item. For example, calory 120 at weight
        // 90 adds 180. A null valueList or calory throws NullPointerException.
        foodList.forEach { item ->
            totalCalory += (item.valueList?.calory?.times(item.weight / 60f))!!.toInt()
        }

        activity.binding.tvTotalCalory.text = totalCalory.toString()
        val params = JsonObject().run {
            addProperty("id", recordId)
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("memberId", activity.memberId)
            addProperty("recordTime", activity.recordTime)
            this
        }
        activity.viewModel.sportsDelete(params, SportTotalCallback(activity, totalCalory))
        if (foodList.isEmpty()) {
            activity.binding.llFoodList.visibility = View.GONE
        }
    }
}
