/*
 * Applies save results for newly added foods to HealthyRecordActivity. It copies each result's id
 * as deleteId onto the data entry whose id equals that result's foodId, and inserts data after the
 * last row belonging to dietType3. It then notifies the adapter, recomputes total kcal over the
 * rows that have a non-null id, and passes that total to the energy summary.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.zenvetia.dailystudy.usercenter.entity.SaveResult
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

internal class FoodSaveResultHandler(
    private val activity: HealthyRecordActivity,
    private val data: ArrayList<FoodListEntity>
) : (ArrayList<SaveResult>) -> Unit {

    override fun invoke(p1: ArrayList<SaveResult>) {
        applySaveResults(p1)
    }

    private fun applySaveResults(saveList: ArrayList<SaveResult>) {
        val currentList = activity.adapter.all
        val breakfastIndex = currentList.indexOfLast {
            it.dietType == activity.dietType3 || it.code == activity.dietType3
        }
        // When no row matches, indexOfLast gives -1, so insertion starts at index 0.
        val insertStart = breakfastIndex + 1

        saveList.forEach { saveResult: SaveResult ->
            data.find {
                it.id == saveResult.foodId
            }?.let {
                it.deleteId = saveResult.id
            }
        }
        activity.adapter.all.addAll(
            insertStart,
            data
        )
        activity.adapter.notifyItemChanged(activity.selectedIndex - 1)
        activity.adapter.notifyItemRangeInserted(insertStart, data.size)
        // Every row after the insertion point has moved, so all of them are rebound.
        activity.adapter.notifyItemRangeChanged(
            insertStart,
            activity.adapter.all.size - insertStart
        )

        val summaryList = activity.adapter.all.filter { item ->
            item.id?.let {
                return@filter true
            }?: kotlin.run {
                return@filter false
            }
        }
        // Each row adds calory times weight/100, truncated, so calory 200 with weight 150 gives
        // 300. A null valueList or calory throws NullPointerException.
        val accumulatedKcal = summaryList.sumOf {
            (it.valueList?.calory?.times(it.weight / 100.0F))!!.toInt()
        }
        activity.binding.tvFoodKcal.text = accumulatedKcal.toString()
        HealthyRecordActivity.updateEnergyStatic(
            activity,
            activity.recommendKcal,
            accumulatedKcal,
            activity.consume
        )
    }
}
