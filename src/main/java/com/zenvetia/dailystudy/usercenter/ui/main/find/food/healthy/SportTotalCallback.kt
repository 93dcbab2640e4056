/*
 * Boolean callback that ignores its argument and refreshes the energy summary with the fixed sumOf
 * as burned kcal beside eatKcal.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class SportTotalCallback(
    private val activity: HealthyRecordActivity,
    private val sumOf: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        HealthyRecordActivity.updateEnergyStatic(
            activity,
            activity.recommendKcal,
            activity.eatKcal,
            sumOf
        )
    }
}
