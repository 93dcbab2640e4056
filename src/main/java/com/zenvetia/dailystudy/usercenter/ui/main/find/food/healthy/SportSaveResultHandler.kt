/*
 * Applies save results for added sports. It copies each result's id as deleteId onto the data
 * entry whose id equals that result's sportId, then appends data to the end of sportAdapter. It
 * then shows the sport section and refreshes burned kcal in the energy summary.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.view.View
import com.zenvetia.dailystudy.usercenter.entity.SaveResult
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

internal class SportSaveResultHandler(
    private val activity: HealthyRecordActivity,
    private val data: ArrayList<FoodListEntity>
) : (ArrayList<SaveResult>) -> Unit {

    override fun invoke(p1: ArrayList<SaveResult>) {
        applySportResults(p1)
    }

    private fun applySportResults(saveList: ArrayList<SaveResult>) {
        saveList.forEach { saveResult: SaveResult ->
            data.find {
                it.id == saveResult.sportId
            }?.let {
                it.deleteId = saveResult.id
            }
        }
        val start = activity.sportAdapter.all.size
        activity.sportAdapter.all.addAll(start, data)
        activity.sportAdapter.notifyItemRangeInserted(start, data.size)
        activity.sportAdapter.notifyItemRangeChanged(start, data.size)
        activity.binding.sportLayout.visibility = View.VISIBLE
        // Sums over every row with no id filter: calory times weight/60, truncated, so calory 300
        // with weight 30 gives 150. A null valueList or calory throws.
        val sportTotal = activity.sportAdapter.all.sumOf {
            (it.valueList?.calory?.times(it.weight / 60.0F))!!.toInt()
        }
        activity.binding.tvSportKcal.text = sportTotal.toString()
        HealthyRecordActivity.updateEnergyStatic(
            activity,
            activity.recommendKcal,
            activity.eatKcal,
            sportTotal
        )
    }
}
